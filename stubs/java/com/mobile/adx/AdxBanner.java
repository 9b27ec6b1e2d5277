// Stand-in for the maker's cross-promotion library (com.mobile.adx), which cannot be had here.
package com.mobile.adx;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A cross-promotion banner.
 */
public class AdxBanner extends FrameLayout {
    public AdxBanner(Context context) {
        super(context);
    }

    /**
     * The stand-in has no promoted apps, so the banner stays empty.
     */
    public void loadAd() {
    }
}
