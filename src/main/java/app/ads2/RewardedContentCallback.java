/*
 * Full-screen callback for the rewarded ad stored in RewardedAdHolder. Dismissal and a failed show
 * set RewardedAdHolder.rewardedAd to null, so code reading the holder sees no ad afterwards.
 * Clicks, impressions and a successful show are only logged. The loader passed to the constructor
 * is not kept, and isLoading is not touched here, so any further load has to be started elsewhere.
 */
package app.ads2;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import common.RewardedAdHolder;

public class RewardedContentCallback extends FullScreenContentCallback {

    public RewardedContentCallback(RewardedAdLoader rewardedAdLoader) {
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        Log.d("AdRewardedAd", "Ad was clicked.");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        Log.d("AdRewardedAd", "Ad dismissed fullscreen content.");
        RewardedAdHolder.rewardedAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        Log.e("AdRewardedAd", "Ad failed to show fullscreen content.");
        // Same clearing as on dismissal, logged at error level instead.
        RewardedAdHolder.rewardedAd = null;
    }


    @Override
    public void onAdImpression() {
        super.onAdImpression();
        Log.d("AdRewardedAd", "Ad recorded an impression.");
    }


    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        Log.d("AdRewardedAd", "Ad showed fullscreen content.");
    }
}
