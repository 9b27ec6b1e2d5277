/*
 * After the ad loading dialog on the convert screen closes, shows the interstitial held by
 * InterstitialAdManager; ConvertListener installs this listener only when that manager reports an
 * ad already loaded.
 */
package app.download.ui;

import app.ads2.InterstitialAdManager;

import sing.starmaker.downloader.activity.ConvertActivity;
import sing.starmaker.downloader.dialog.ADLoadingDialog;

public class ConvertAdDismissListener implements ADLoadingDialog.AdLoadingDismissListener {
    public final ConvertActivity activity;

    public ConvertAdDismissListener(ConvertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        InterstitialAdManager.showAd(activity);
    }
}
