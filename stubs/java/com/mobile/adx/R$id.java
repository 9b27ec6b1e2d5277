// Stand-in for the R class of the maker's cross-promotion library (com.mobile.adx), which cannot be had here.
package com.mobile.adx;

import sing.starmakerinteractive.starmaker.downloader.R;

/**
 * View ids of the library's adx_banner layout, equal to the app's.
 */
public final class R$id {
    public static final int image_view_icon_view = R.id.image_view_icon_view;
    public static final int native_ad_title = R.id.native_ad_title;
    public static final int native_ad_social_context = R.id.native_ad_social_context;
    public static final int native_ad_call_to_action = R.id.native_ad_call_to_action;
    public static final int iv_ad_files = R.id.iv_ad_files;
}
