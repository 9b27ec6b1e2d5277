package app.ads;

import android.view.ViewGroup;

import ads.AdCallback;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Mutable state shared by the ad listeners; fields change as ads load.
 */
public class NativeAdHolder {
  /**
   * The current ad; destroyed when the next one loads.
   */
  public NativeAd nativeAd;
  public NativeAdView nativeAdView;
  public ViewGroup container;
  public AdCallback listener;
  // 2 selects the full layout, anything else the bottom layout
  public int layoutType = 1;
}
