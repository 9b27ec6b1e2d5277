// Stand-in for the R class of the maker's cross-promotion library (com.mobile.adx), which cannot be had here.
package com.mobile.adx;

import sing.starmakerinteractive.starmaker.downloader.R;

/**
 * Colour ids of the library, equal to the app's (the colour is in stubs/res).
 */
public final class R$color {
    public static final int base_text_grey_color = R.color.base_text_grey_color;
}
