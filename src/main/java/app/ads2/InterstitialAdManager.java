/*
 * Keeps at most one interstitial ad in a static field, loads it on demand and shows it on an
 * Activity. loadAd starts a load only while no ad is held. Its callback stores the ad, posts
 * CONTENT_AD_LOADED or CONTENT_AD_FAILED, and attaches an InterstitialCallback that sets the field
 * back to null once the ad is dismissed or fails to show. When an ad is already held, the loaded
 * event is posted again two seconds later on the main handler, so listeners get the same signal
 * either way.
 */
package app.ads2;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import config.AppConfigHolder;
import adrequest.AdRequestFactory;

import sing.starmaker.downloader.AppApplication;
import sing.starmaker.downloader.constant.EventConstants;
import sing.starmaker.downloader.utils.EventUtil;

public class InterstitialAdManager {
    /**
     * Null means no ad is ready; InterstitialCallback writes null here after dismissal or a failed
     * show.
     */
    public static InterstitialAd ad;

    public static boolean isAdLoaded() {
        return ad != null;
    }

    public static void loadAd() {
        if (ad == null) {
            // A second call while a load is still in flight starts another load, because the field
            // stays null until onAdLoaded runs.
            InterstitialAd.load(AppConfigHolder.getInstance().context, "ca-app-pub-0000000000000000/0000000000", AdRequestFactory.create(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Log.d("AdmobInterstitial", loadAdError.getMessage());
                    InterstitialAdManager.ad = null;
                    EventUtil.post(EventConstants.CONTENT_AD_FAILED);
                }

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    InterstitialAdManager.ad = interstitialAd;
                    Log.d("AdmobInterstitial", "onAdLoaded");
                    EventUtil.post(EventConstants.CONTENT_AD_LOADED);
                    // The this passed here is the anonymous load callback, not the manager.
                    InterstitialAdManager.ad.setFullScreenContentCallback(new InterstitialCallback(this));
                }
            });
        } else {
            // Already loaded: report it as loaded after a short delay.
            AppApplication.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventUtil.post(EventConstants.CONTENT_AD_LOADED);
                }
            }, 2000L);
        }
    }

    public static void showAd(Activity activity) {
        // The field is read once into a local, so the null check and the show call use the same
        // reference even if a callback clears the field in between.
        InterstitialAd interstitialAd = ad;
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }
}
