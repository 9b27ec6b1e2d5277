/*
 * After the ad loading dialog on the main screen closes, asks AdConfigHolder to show an
 * interstitial for the main activity.
 */
package app.download.ui;

import ads.AdConfigHolder;

import sing.starmaker.downloader.activity.MainActivity;
import sing.starmaker.downloader.dialog.ADLoadingDialog;

public class MainDismissListener implements ADLoadingDialog.AdLoadingDismissListener {
    public final MainActivity activity;

    public MainDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        AdConfigHolder.showInterstitial(activity);
    }
}
