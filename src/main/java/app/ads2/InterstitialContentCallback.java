/*
 * Clears AdConfigHolder.interstitialAd when its interstitial is dismissed or fails to show, so
 * code reading that field sees no ad after either outcome; a successful show is only logged.
 * InterstitialLoader attaches it on load, and the loader passed to the constructor is not stored.
 */
package app.ads2;

import ads.AdConfigHolder;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialContentCallback extends FullScreenContentCallback {

    public InterstitialContentCallback(InterstitialLoader interstitialLoader) {

    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        AdConfigHolder.interstitialAd = null;

        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        AdConfigHolder.interstitialAd = null;

        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();

        Log.d("AdmobInterstitial", "The ad was shown.");
    }
}
