package ads;

import android.view.ViewGroup;

import adrequest.AdRequestFactory;

import app.ads.NativeAdHolder;
import app.ads.NativeAdListener;
import app.ads.NativeAdLoadListener;

import com.google.android.gms.ads.AdLoader;

import config.AppConfigHolder;

/**
 * A native ad loaded for one unit id and shown in a container.
 */
public class AdSlot extends NativeAdHolder {
    public String unitId;

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    /**
     * Sets the container and starts loading; a loaded ad is placed in the container.
     */
    public void attachTo(ViewGroup container) {
        this.container = container;
        new AdLoader.Builder(AppConfigHolder.getInstance().context, unitId)
                .forNativeAd(new NativeAdLoadListener(this))
                .withAdListener(new NativeAdListener(this))
                .build()
                .loadAd(AdRequestFactory.create());
    }

    /**
     * Moves the loaded ad view, if any, into the container.
     */
    public void show(ViewGroup container) {
        this.container = container;
        if (nativeAdView != null) {
            if (nativeAdView.getParent() != null) {
                ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
            }
            container.removeAllViews();
            container.addView(nativeAdView);
        }
    }
}
