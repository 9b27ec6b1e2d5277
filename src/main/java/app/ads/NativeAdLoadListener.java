package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.mobile.ads.R;

import common.ResUtil;

/**
 * Builds a new ad view for each loaded native ad and shows it in the holder's container, replacing
 * any earlier ad.
 */
public class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
  public final NativeAdHolder holder;

  public NativeAdLoadListener(NativeAdHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onNativeAdLoaded(NativeAd nativeAd) {
    // The old ad is destroyed before its reference is overwritten; otherwise it would never be
    // destroyed.
    if (holder.nativeAd != null) {
      holder.nativeAd.destroy();
    }
    holder.nativeAd = nativeAd;
    // A fresh view is inflated on every load; layoutType 2 picks the full layout, anything else
    // the bottom one.
    holder.nativeAdView = (NativeAdView) ResUtil.inflate(holder.layoutType == 2 ? R.layout.google_ad_unified_full : R.layout.google_ad_unified_bottom);
    // Every asset view is registered here, before setNativeAd binds the ad to them at the end.
    holder.nativeAdView.setMediaView(holder.nativeAdView.findViewById(R.id.ad_media));
    holder.nativeAdView.setHeadlineView(holder.nativeAdView.findViewById(R.id.ad_headline));
    holder.nativeAdView.setBodyView(holder.nativeAdView.findViewById(R.id.ad_body));
    holder.nativeAdView.setCallToActionView(holder.nativeAdView.findViewById(R.id.ad_call_to_action));
    holder.nativeAdView.setIconView(holder.nativeAdView.findViewById(R.id.ad_app_icon));
    holder.nativeAdView.setPriceView(holder.nativeAdView.findViewById(R.id.ad_price));
    holder.nativeAdView.setStarRatingView(holder.nativeAdView.findViewById(R.id.ad_stars));
    holder.nativeAdView.setStoreView(holder.nativeAdView.findViewById(R.id.ad_store));
    holder.nativeAdView.setAdvertiserView(holder.nativeAdView.findViewById(R.id.ad_advertiser));
    // Populate the native ad view with the native ad assets.
    ((TextView) holder.nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
    // Set media view
    MediaView mediaView = holder.nativeAdView.getMediaView();
    mediaView.setMediaContent(nativeAd.getMediaContent());
    mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);

    // Set body view. If the native ad does not have any body text, body view will be hidden.
    if (nativeAd.getBody() == null) {
      // INVISIBLE rather than GONE keeps the view's space, so the layout does not shift.
      holder.nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
    } else {
      holder.nativeAdView.getBodyView().setVisibility(View.VISIBLE);
      ((TextView) holder.nativeAdView.getBodyView()).setText(nativeAd.getBody());
    }

    // Set callToAction view. If the native ad does not have any callToAction text, callToAction view will be hidden.
    if (nativeAd.getCallToAction() == null) {
      holder.nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
    } else {
      holder.nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
      ((Button) holder.nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
    }

    // Set icon image only while the icon view is visible; if the native ad does not have any icon, icon view will be removed.
    if (holder.nativeAdView.getIconView().getVisibility() == View.VISIBLE) {
      // The view is freshly inflated, so this reads the layout's own visibility; a layout that
      // hides the icon keeps it hidden, and a missing icon uses GONE, unlike the other assets.
      if (nativeAd.getIcon() == null) {
        holder.nativeAdView.getIconView().setVisibility(View.GONE);
      } else {
        ((ImageView) holder.nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
        holder.nativeAdView.getIconView().setVisibility(View.VISIBLE);
      }
    }

    // Set price view. If the native ad does not have any price text, price view will be hidden.
    if (nativeAd.getPrice() == null) {
      holder.nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
    } else {
      holder.nativeAdView.getPriceView().setVisibility(View.VISIBLE);
      ((TextView) holder.nativeAdView.getPriceView()).setText(nativeAd.getPrice());
    }

    // Set store view. If the native ad does not have any store text, store view will be hidden.
    if (nativeAd.getStore() == null) {
      holder.nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
    } else {
      holder.nativeAdView.getStoreView().setVisibility(View.VISIBLE);
      ((TextView) holder.nativeAdView.getStoreView()).setText(nativeAd.getStore());
    }

    // Set starRating view. If the native ad does not have any starRating result, starRating view will be hidden.
    if (nativeAd.getStarRating() == null) {
      holder.nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
    } else {
      ((RatingBar) holder.nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
      holder.nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
    }

    // Set advertiser view. If the native ad does not have any advertiser text, advertiser view will be hidden.
    if (nativeAd.getAdvertiser() == null) {
      holder.nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
    } else {
      ((TextView) holder.nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
      holder.nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
    }

    // Called only after every asset is filled in.
    holder.nativeAdView.setNativeAd(nativeAd);

    VideoController vc = nativeAd.getMediaContent().getVideoController();
    if (vc.hasVideoContent()) {
      // Video callbacks are attached only when the media has video.
      vc.setVideoLifecycleCallbacks(new NativeVideoCallbacks(holder));
    }
    // Move the ad view into the container, detaching it from any previous parent.
    if (holder.container != null) {
      // addView throws if the view still has a parent; this clears every child of that parent, not
      // just this view.
      if (holder.nativeAdView.getParent() != null) {
        ((ViewGroup) holder.nativeAdView.getParent()).removeAllViews();
      }
      // The container keeps only the new ad view; with no container the view is built but never
      // attached.
      holder.container.removeAllViews();
      holder.container.addView(holder.nativeAdView);
    }
  }
}
