/*
 * Load callback for an interstitial request that records the result in AdConfigHolder. On success
 * it stores the ad, posts SPLASH_AD_LOADED and attaches an InterstitialContentCallback, which
 * clears the field again after dismissal or a failed show. On failure it clears the field and
 * posts SPLASH_AD_COMPLETE rather than a separate failure code.
 */
package app.ads2;

import ads.AdConfigHolder;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import sing.starmaker.downloader.constant.EventConstants;
import sing.starmaker.downloader.utils.EventUtil;

/**
 * Stores into AdConfigHolder, separately from InterstitialAdManager. It posts its own codes,
 * SPLASH_AD_LOADED and SPLASH_AD_COMPLETE, distinct from that manager's CONTENT_AD_ codes.
 */
public class InterstitialLoader extends InterstitialAdLoadCallback {
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.d("AdmobInterstitial", loadAdError.getMessage());
        AdConfigHolder.interstitialAd = null;
        // The holder is nulled before the event is posted, so a listener reacting to it reads no
        // ad.
        EventUtil.post(EventConstants.SPLASH_AD_COMPLETE);
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        AdConfigHolder.interstitialAd = interstitialAd;
        Log.d("AdmobInterstitial", "onAdLoaded");
        EventUtil.post(EventConstants.SPLASH_AD_LOADED);
        // Reads the field assigned just above, so it is non-null here.
        AdConfigHolder.interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this));
    }
}
