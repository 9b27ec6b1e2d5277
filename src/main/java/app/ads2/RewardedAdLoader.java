/*
 * Load callback for a rewarded ad that records the result in RewardedAdHolder. Both outcomes reset
 * isLoading to false. Success stores the ad, posts REWARDED_AD_LOAD and attaches a
 * RewardedContentCallback; failure nulls the ad and posts REWARDED_AD_FAIL. In both paths the
 * holder is updated before the event is posted, so a listener reacting to the event reads the new
 * state.
 */
package app.ads2;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import common.RewardedAdHolder;

import sing.starmaker.downloader.constant.EventConstants;
import sing.starmaker.downloader.utils.EventUtil;

public class RewardedAdLoader extends RewardedAdLoadCallback {
    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        Log.d("AdRewardedAd", adError.getMessage());
        RewardedAdHolder.rewardedAd = null;
        RewardedAdHolder.isLoading = false;
        EventUtil.post(EventConstants.REWARDED_AD_FAIL);
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd ad) {
        super.onAdLoaded(ad);
        RewardedAdHolder.rewardedAd = ad;
        RewardedAdHolder.isLoading = false;
        Log.d("AdRewardedAd", "onAdLoaded");
        EventUtil.post(EventConstants.REWARDED_AD_LOAD);
        // Attached after the event is posted, on the ad passed in rather than the holder field.
        ad.setFullScreenContentCallback(new RewardedContentCallback(this));
    }
}
