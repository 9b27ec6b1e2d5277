/*
 * Reacts to the result of an ad request for the download fragment. A failed request empties the
 * fragment's ad container and logs an error event, and a successful one only logs a success event.
 */
package download.ui;

import ads.AdCallback;

import sing.starmaker.downloader.activity.download.DownloadFragment;
import sing.starmaker.downloader.analyze.AnalyticsUtil;

/**
 * 广告回调.
 */
public class AdLoaderCallback implements AdCallback {

    public final DownloadFragment fragment;

    public AdLoaderCallback(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdFailed() {
        fragment.fl_ad_container.removeAllViews();
        AnalyticsUtil.logEvent( "download_ad", "ad_request_error");
    }

    @Override
    public void onAdLoaded() {
        AnalyticsUtil.logEvent( "download_ad", "ad_request_success");
    }
}
