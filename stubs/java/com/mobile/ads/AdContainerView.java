// Stand-in for the maker's ad library (com.mobile.ads), which cannot be had here.
package com.mobile.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame that holds an ad view.
 */
public class AdContainerView extends FrameLayout {
    public AdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
