package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import common.Logger;

/**
 * Only logs load success and failure and forwards them to the holder's callback.
 */
public class NativeAdListener extends AdListener {
  public final NativeAdHolder holder;

  public NativeAdListener(NativeAdHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onAdFailedToLoad(LoadAdError adError) {
    super.onAdFailedToLoad(adError);
    // Code to be executed when an ad request fails.
    Logger.d("Failed to load native ad: " + adError.getMessage());
    // With no callback set, the failure is only logged.
    if (holder.listener != null) {
      holder.listener.onAdFailed();
    }
  }

  @Override
  public void onAdLoaded() {
    super.onAdLoaded();
    // Code to be executed when an ad finishes loading.
    Logger.d("Ad loaded. ");
    // With no callback set, the load is only logged.
    if (holder.listener != null) {
      holder.listener.onAdLoaded();
    }
  }

}
