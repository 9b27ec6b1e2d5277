/*
 * Full-screen callback for the ad stored in InterstitialAdManager. Dismissing the ad or failing to
 * show it sets that static field back to null. isAdLoaded then turns false, and the next loadAd
 * requests a new ad instead of re-posting the loaded event. The load callback passed to the
 * constructor is not kept.
 */
package app.ads2;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialCallback extends FullScreenContentCallback {
    public InterstitialCallback(InterstitialAdLoadCallback loadCallback) {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();

        InterstitialAdManager.ad = null;

        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);

        InterstitialAdManager.ad = null;

        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();

        Log.d("AdmobInterstitial", "The ad was shown.");
    }
}
