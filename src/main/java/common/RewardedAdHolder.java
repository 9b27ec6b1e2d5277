package common;

import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * The loaded rewarded ad, and whether a load is under way.
 */
public class RewardedAdHolder {
    public static RewardedAd rewardedAd;
    public static boolean isLoading;
}
