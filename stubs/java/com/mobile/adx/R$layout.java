// Stand-in for the R class of the maker's cross-promotion library (com.mobile.adx), which cannot be had here.
package com.mobile.adx;

import sing.starmakerinteractive.starmaker.downloader.R;

/**
 * Layout ids of the library, equal to the app's (the layout is in stubs/res).
 */
public final class R$layout {
    public static final int adx_banner = R.layout.adx_banner;
}
