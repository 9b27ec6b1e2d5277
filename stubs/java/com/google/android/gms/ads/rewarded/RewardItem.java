// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which cannot be had here.
package com.google.android.gms.ads.rewarded;

/**
 * The reward a user earned.
 */
public interface RewardItem {
    int getAmount();

    String getType();
}
