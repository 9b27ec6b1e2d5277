/*
 * After the ad loading dialog on the convert screen closes, asks AdConfigHolder to show an
 * interstitial; ConvertListener uses this listener when no ad is preloaded but AdConfigHolder
 * allows one.
 */
package app.download.ui;

import ads.AdConfigHolder;

import sing.starmaker.downloader.activity.ConvertActivity;
import sing.starmaker.downloader.dialog.ADLoadingDialog;

public class ConvertDismissListener implements ADLoadingDialog.AdLoadingDismissListener {
    public final ConvertActivity activity;

    public ConvertDismissListener(ConvertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        AdConfigHolder.showInterstitial(activity);
    }
}
