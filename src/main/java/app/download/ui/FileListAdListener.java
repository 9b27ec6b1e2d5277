/*
 * Reacts to the file list's ad request. It logs success or failure under one analytics event, and
 * on success posts an AdContainerRunnable for the fragment's ad container after 1.5 seconds,
 * skipped when the container is null.
 */
package app.download.ui;

import com.mobile.ads.AdContainerView;

import ads.AdCallback;
import ads.AdContainerRunnable;
import sing.starmaker.downloader.activity.MyFileListFragment;
import sing.starmaker.downloader.analyze.AnalyticsUtil;

public class FileListAdListener implements AdCallback {
    public final MyFileListFragment fragment;

    public FileListAdListener(MyFileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdFailed() {
        AnalyticsUtil.logEvent("myfile_list_ad", "ad_request_error");
    }

    @Override
    public void onAdLoaded() {
        AdContainerView fl_ad_container = fragment.fl_ad_container;
        if (fl_ad_container != null) {
            fl_ad_container.postDelayed(new AdContainerRunnable(fl_ad_container), 1500);
        }
        AnalyticsUtil.logEvent("myfile_list_ad", "ad_request_success");
    }
}
