/*
 * Reacts to full-screen events of the app-open ad held by an AppOpenManager. On dismissal or a
 * failed show it clears that manager's ad and showing flag, then calls fetchAd so a replacement is
 * requested right away. A successful show is only logged and leaves the manager's state as it is.
 */
package app.ads2;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import common.FilePathUtil;

import sing.starmaker.downloader.ad.AppOpenManager;

public class AppOpenContentCallback extends FullScreenContentCallback {
    /**
     * Shared manager whose appOpenAd and isShowingAd fields these callbacks write directly.
     */
    public final AppOpenManager appOpenManager;

    public AppOpenContentCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // Both fields are reset before fetchAd runs, the same order as in the failure path below.
        appOpenManager.appOpenAd = null;
        appOpenManager.isShowingAd = false;
        Log.d("AppOpenManager", "onAdDismissedFullScreenContent.");
        appOpenManager.fetchAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        appOpenManager.appOpenAd = null;
        appOpenManager.isShowingAd = false;
        Log.d("AppOpenManager", FilePathUtil.stringBuilder("onAdFailedToShowFullScreenContent: ").append(adError.getMessage()).toString());
        appOpenManager.fetchAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        Log.d("AppOpenManager", "onAdShowedFullScreenContent.");
    }
}
