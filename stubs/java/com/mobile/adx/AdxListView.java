// Stand-in for the maker's cross-promotion library (com.mobile.adx), which cannot be had here.
package com.mobile.adx;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import d4.NativeAdInfo;

/**
 * A vertical list of promoted apps; the caller fills it from adList, which is empty unless a
 * caller adds entries. The view fields point at the views of the last entry filled in.
 */
public class AdxListView extends LinearLayout {
    public List<NativeAdInfo> adList = new ArrayList<>();
    public ImageView iconView;
    public TextView titleView;
    public TextView descView;
    public Button actionButton;

    public AdxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
