/*
 * Google Mobile Ads listener for the download fragment that matches AdLoaderCallback. A failed
 * load empties the fragment's ad container and logs an error event, and a successful load only
 * logs a success event.
 */
package download.ui;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import sing.starmaker.downloader.activity.download.DownloadFragment;
import sing.starmaker.downloader.analyze.AnalyticsUtil;

/**
 * Google广告请求回调.
 */
public class GoogleAdListener extends AdListener {

    public final DownloadFragment fragment;

    public GoogleAdListener(DownloadFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // Calling super first keeps the behaviour of the base AdListener before the
        // fragment-specific handling.
        super.onAdFailedToLoad(loadAdError);
        fragment.fl_ad_container.removeAllViews();
        AnalyticsUtil.logEvent("download_ad", "ad_request_error");
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        AnalyticsUtil.logEvent("download_ad", "ad_request_success");
    }
}
