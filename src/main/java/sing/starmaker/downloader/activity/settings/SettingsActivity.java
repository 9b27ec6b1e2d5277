/*
 * Drives the settings screen. initView fills the version label, marks the how-to-use entry,
 * renders the banner's ad entries other than this app, and reveals the privacy-options entry when
 * the consent info requires it. onItemClick routes clicks by view id to other screens, a feedback
 * email, rating, sharing, the consent privacy form or a store search. onResume refreshes the
 * language label so a choice made in the language list shows on return. Leaving the screen
 * finishes it first, then may show an interstitial ad.
 */
package sing.starmaker.downloader.activity.settings;

import app.ads2.InterstitialAdManager;

import ads.AdConfigHolder;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.mobile.adx.AdxListView;
import com.mobile.utils.SPUtils;

import d4.AdViewFactory;
import d4.NativeAdInfo;

import common.ResUtil;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import com.bumptech.glide.signature.StringSignature;

import sing.starmaker.downloader.AppApplication;
import sing.starmaker.downloader.activity.HowToUseActivity;
import sing.starmaker.downloader.analyze.AnalyticsUtil;
import sing.starmaker.downloader.base.StarBaseActivity;
import sing.starmaker.downloader.dialog.SCustomDialog;
import sing.starmaker.downloader.utils.ChannelUtil;
import sing.starmaker.downloader.utils.CommonUtil;
import sing.starmaker.downloader.widget.settings.SettingsItemView;
import sing.starmakerinteractive.starmaker.downloader.R;

import model.EventMessage;

import common.DirUtil;

public class SettingsActivity extends StarBaseActivity {

	/**
	 * Fields are non-private so the generated ViewBinder in this package can assign them directly;
	 * each is nulled again by its unbind.
	 */
	@Bind(R.id.iv_back)
	public ImageView iv_back_settings;

	@Bind(R.id.siv_exit)
	public SettingsItemView siv_exit;

	@Bind(R.id.ll_settings)
	public LinearLayout ll_settings;

	@Bind(R.id.tv_title)
	public TextView tv_title_settings;

	@Bind(R.id.ll_settings_item_child)
	public LinearLayout ll_settings_item_child;

	@Bind(R.id.siv_set_language)
	public SettingsItemView siv_set_language;
	@Bind(R.id.siv_privacy_safety)
	public SettingsItemView siv_privacy_safety;
	@Bind(R.id.siv_about)
	public SettingsItemView siv_about;
	@Bind(R.id.siv_how_to_use)
	public SettingsItemView siv_how_to_use;

	@Bind(R.id.adx_banner)
	public AdxListView adx_banner;

	/**
	 * Kept at the layout's own visibility unless initView finds privacy options are required.
	 */
	@Bind(R.id.siv_privacy)
	public SettingsItemView siv_privacy;

	@Override
	public int getLayoutId() {
		return R.layout.s_activity_settings;
	}
	@Override
	public void initView(View view) {
		// Fallback label if the package lookup fails; otherwise name and code are joined, e.g.
		// versionName "2.3" with versionCode 15 gives "2.3.15".
		String versionName = "1.0";
		try {
			PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
			versionName = packageInfo.versionName+"."+packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		siv_about.setDescTxt(versionName);

		// The marker is set on every initView call; nothing in this class clears it.
		siv_how_to_use.setShowRedPoint(true);

		// Fill the banner with the listed ads, leaving out this app itself
		String packageName = adx_banner.getContext().getPackageName();
		// Loops over an array copy so entries can be removed from adList without disturbing the
		// iteration.
		for (NativeAdInfo adInfo : adx_banner.adList.toArray(new NativeAdInfo[0])) {
			if (adInfo.packageName.equals(packageName)) {
				adx_banner.adList.remove(adInfo);
			}
		}
		// One row is inflated per remaining entry; the banner's iconView, titleView, descView and
		// actionButton are reassigned each pass, so after the loop they refer to the last row's
		// views.
		for (int i = 0; i < adx_banner.adList.size(); i++) {
			NativeAdInfo adInfo = adx_banner.adList.get(i);
			View adView = ResUtil.inflate(com.mobile.adx.R.layout.adx_banner);
			adx_banner.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT));
			adx_banner.iconView = adView.findViewById(com.mobile.adx.R.id.image_view_icon_view);
			adx_banner.titleView = adView.findViewById(com.mobile.adx.R.id.native_ad_title);
			adx_banner.descView = adView.findViewById(com.mobile.adx.R.id.native_ad_social_context);
			adx_banner.actionButton = adView.findViewById(com.mobile.adx.R.id.native_ad_call_to_action);
			ImageView adFlag = adView.findViewById(com.mobile.adx.R.id.iv_ad_files);
			// Only the first entry shows the ad marker
			if (i == 0) {
				adFlag.setVisibility(View.VISIBLE);
			} else {
				adFlag.setVisibility(View.GONE);
			}
			adx_banner.titleView.setText(adInfo.title);
			adx_banner.descView.setText(adInfo.dec);
			byte[] iconBytes;
			// A base64 icon string takes priority; otherwise the icon field is converted to bytes
			// by AdConfigHolder.toBytes.
			if (!TextUtils.isEmpty(adInfo.icon64)) {
				iconBytes = Base64.decode(adInfo.icon64, Base64.DEFAULT);
			} else {
				iconBytes = AdConfigHolder.toBytes(adInfo.icon);
			}
			DrawableTypeRequest<byte[]> request = Glide.with(adx_banner.getContext()).load(iconBytes);
			request.skipMemoryCache(false);
			// Glide keys a byte-array load by its signature, so hashing the bytes keeps different
			// icons from sharing a cached image; null bytes get one fixed signature.
			request.signature(new StringSignature(iconBytes == null ? "" : ResUtil.hashBytes(iconBytes)));
			request.placeholder(com.mobile.adx.R.color.base_text_grey_color);
			request.crossFade();
			request.into(adx_banner.iconView);
			// Each row's button gets its own listener built from the banner and that row's entry.
			adx_banner.actionButton.setOnClickListener(new AdViewFactory(adx_banner, adInfo));
		}

		// consentInfo may be null, in which case the privacy entry stays hidden or shown as the
		// layout defines.
		ConsentInformation consentInformation = AppApplication.consentInfo;
		if (consentInformation != null
				&& consentInformation.getPrivacyOptionsRequirementStatus()
				== ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
			// Show the privacy options entry only when it is required.
			siv_privacy.setVisibility(View.VISIBLE);
		}

	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A successful result for request code 100 closes this screen as well.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			finish();
		}
	}

	@OnClick(R.id.iv_back)
	public void onBack() {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// The screen is finished before the ad check; an already loaded InterstitialAdManager ad
		// is preferred, and AdConfigHolder is used only when that ad is absent and canShowAd
		// allows it.
		finish();
		if (InterstitialAdManager.isAdLoaded()) {
			InterstitialAdManager.showAd(this);
		} else {
			if (AdConfigHolder.canShowAd()) {
				AdConfigHolder.showInterstitial(this);
			}
		}
	}


	@Override
	public void onEvent(EventMessage event) {
		event.getId();
	}

	@OnClick({R.id.siv_exit,
			R.id.siv_set_language,
			R.id.siv_privacy_safety,
			R.id.siv_about,
			R.id.siv_how_to_use,
			R.id.siv_share,
			R.id.siv_feedback,
			R.id.siv_rate_us,
			R.id.siv_privacy,
			R.id.siv_more_apps})
	public void onItemClick(View v) {
		SCustomDialog sCustomDialog = new SCustomDialog();
		sCustomDialog.context = this;

		// siv_exit, siv_privacy_safety and siv_about have no case here, so their clicks fall to
		// default and do nothing.
		switch (v.getId()) {
			case R.id.siv_set_language://语言设置
				startActivity(new Intent(this, SelectListActivity.class));
				AnalyticsUtil.logEvent("settings_language");
				break;

			case R.id.siv_how_to_use://如何使用
				startActivity(new Intent(this, HowToUseActivity.class));

				break;

			case R.id.siv_feedback://反馈
				sendFeedbackEmail( this, "", "");
				AnalyticsUtil.logEvent("settings_feedback");
				break;

			case R.id.siv_rate_us://给我们评分
				ChannelUtil.rateUs(this);
				// The flag is stored as soon as the rating flow is launched; nothing here checks
				// whether a rating was actually given.
				SPUtils.put("has_5_star",true);
				AnalyticsUtil.logEvent("settings_rate_us");

				break;
			case R.id.siv_share://分享此APP
				// Shares a store listing link built from this app's own package name.
				CommonUtil.shareText(SettingsActivity.this,"https://play.google.com/store/apps/details?id="+getPackageName());
				break;
			case R.id.siv_privacy:
				// The dismissal callback ignores any FormError, so a failed or closed form leaves
				// the screen unchanged.
				UserMessagingPlatform.showPrivacyOptionsForm(this, new ConsentForm.OnConsentFormDismissedListener() {
					@Override
					public void onConsentFormDismissed(@Nullable FormError formError) {
					}
				});
				break;
			case R.id.siv_more_apps://更多应用
				// If no app can handle the market URI, startActivity throws; the exception is
				// caught and logged, so the click then has no visible effect.
				try {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example Publisher"));
					startActivity(browserIntent);

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			default:
				break;

		}
	}
	/**
	 * ACTION_SENDTO with a mailto URI limits the chooser to email apps. The recipient is fixed,
	 * the subject comes from the parameter, the body is the app name plus a version suffix, and
	 * the to argument becomes the chooser title.
	 */
	public static void sendFeedbackEmail(Activity activity, String to, String subject) {
		Intent intent=new Intent(Intent.ACTION_SENDTO);
		intent.setData(Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@apps.example"});
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.app_name)
				+" v1.7.9");
		activity.startActivity(Intent.createChooser(intent,to));
	}

	@Override
	public void onResume() {
		super.onResume();

		// The null check covers a resume before the field is bound; refreshing here makes a
		// language picked in SelectListActivity appear when this screen returns.
		if (siv_set_language != null) {
			siv_set_language.setDescTxt(DirUtil.getCurrentLanguage());
		}
	}
}
