/*
 * Fragment for the download page, where the user enters or pastes a share link, starts a download
 * behind a storage permission request, and sees ads around that flow. initView sets up either the
 * guide or a home ad, plus the warning dialog. onClick handles the how-to, download and paste
 * buttons. onEvent reacts to bus events for download start and success, crawled video items and ad
 * results, showing crawled items through a delayed ShowCheckVideoTask. onDestroy releases the
 * download listener, ad objects and every callback on the shared main handler.
 */
package sing.starmaker.downloader.activity.download;

import common.AdConfigHolder;

import app.sharevideo.DownloadTaskController;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.Bind;
import butterknife.OnClick;

import adrequest.AdRequestFactory;

import com.alibaba.fastjson.JSON;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.hot.downloader.DownloadBean;
import com.hot.downloader.DownloadManager;
import com.mobile.utils.SPUtils;

import java.util.List;

import download.ui.AdLoaderCallback;
import download.ui.DownloadPermissionListener;
import download.ui.GoogleAdListener;
import download.ui.ShowCheckVideoTask;

import app.ads.NativeAdHolder;
import app.ads.NativeAdListener;
import app.ads.NativeAdLoadListener;

import app.ads2.InterstitialAdManager;
import app.ads2.RewardedAdLoader;

import common.RewardedAdHolder;

import config.AppConfigHolder;

import common.ClipboardUtils;
import common.ResUtil;

import model.EventMessage;
import model.VideoInfo;

import config.RemoteConfig;

import sing.starmaker.downloader.AppApplication;
import sing.starmaker.downloader.activity.HowToUseActivity;
import sing.starmaker.downloader.activity.MainActivity;
import sing.starmaker.downloader.activity.MyFileListFragment;
import sing.starmaker.downloader.activity.StarTaskView;
import sing.starmaker.downloader.activity.adapter.HomePageAdapter;
import sing.starmaker.downloader.analyze.AnalyticsUtil;
import sing.starmaker.downloader.base.StarBaseFragment;
import sing.starmaker.downloader.constant.EventConstants;
import sing.starmaker.downloader.dialog.ADLoadingDialog;
import sing.starmaker.downloader.dialog.SCheckVideoDialog;
import sing.starmaker.downloader.dialog.SCustomDialog;
import sing.starmaker.downloader.utils.EventUtil;
import sing.starmaker.downloader.utils.PermissionUtil;
import sing.starmaker.downloader.widget.XToast;
import sing.starmakerinteractive.starmaker.downloader.R;

public class DownloadFragment extends StarBaseFragment {


    @Bind(R.id.tv_how_use)
    public TextView tv_how_use;
    @Bind(R.id.ll_download_button)
    public LinearLayout ll_download_button;
    @Bind(R.id.btn_download)
    public LinearLayout btn_download;
    @Bind(R.id.ll_download)
    public LinearLayout ll_download;
    @Bind(R.id.spin_kit)
    public SpinKitView spin_kit;
    @Bind(R.id.et_url)
    public EditText et_url;
    @Bind(R.id.download_task_view)
    public StarTaskView download_task_view;
    @Bind(R.id.ll_download_guide)
    public LinearLayout ll_download_guide;
    @Bind(R.id.fl_ad_container)
    public FrameLayout fl_ad_container;
    @Bind(R.id.fl_web_container)
    public FrameLayout fl_web_container;

    /**
     * Found in the host activity rather than this fragment's layout, so the activity must contain
     * fl_warning or initView throws.
     */
    public View warningView;

    public DownloadTaskController taskController = null;

    /**
     * Set only on the native home ad path in setupTopBarAndAds; onDestroy destroys its ad and
     * drops its listener.
     */
    public NativeAdHolder nativeAdHolder = null;

    /**
     * Set only on the banner path; destroyed and cleared in onDestroy.
     */
    public AdView adView = null;

    public static final int defaultCode = 0;

    /**
     * Read by the delayed ad-result task in onEvent; both it and its contentContainer may be null,
     * which that task checks.
     */
    public SCheckVideoDialog checkVideoDialog = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_download;
    }

    /**
     * Shows the guide while the download_guide preference is true, its default. Only otherwise
     * does it consider a home ad, gated by the home_ad_switch remote flag and a cap of 2 kept by
     * AdConfigHolder under ad_home_show_time.
     */
    public final void setupTopBarAndAds() {
        tv_how_use.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_how_use.getPaint().setAntiAlias(true);//抗锯齿
        boolean showGuide = SPUtils.getBoolean("download_guide", true);

        if (showGuide) {
            ll_download_guide.setVisibility(View.VISIBLE);
        } else {
            ll_download_guide.setVisibility(View.GONE);
            boolean homeAdSwitch = RemoteConfig.getInstance().getBoolean("home_ad_switch");
            if (homeAdSwitch) {
                AnalyticsUtil.logEvent("download_ad", "ad_request");
                // 3 * 60 * 1000 = 180000 ms. Once more than that has passed since the stored
                // timestamp, the count restarts; inside that window, when isCountReached reports
                // the limit of 2, the request only logs ad_request_none.
                if (System.currentTimeMillis() - AdConfigHolder.getTimestamp("ad_home_show_time") > 3 * 60 * 1000) {
                    AdConfigHolder.resetCount("ad_home_show_time");
                }
                boolean limitReached = AdConfigHolder.isCountReached("ad_home_show_time", 2);
                if (!limitReached) {
                    // The count rises when the request is made, not when an ad appears.
                    AdConfigHolder.increaseCount("ad_home_show_time");
                    // true picks a medium-rectangle banner added straight to fl_ad_container;
                    // false requests a native ad through AdLoader, with listeners writing into
                    // nativeAdHolder.
                    boolean adType = RemoteConfig.getInstance().getBoolean("home_ad_type");
                    if (adType) {
                        adView = new AdView(getContext());
                        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                        fl_ad_container.addView(adView);
                        AdRequest adRequest = AdRequestFactory.create();
                        adView.loadAd(adRequest);
                        adView.setAdListener(new GoogleAdListener(this));
                    } else {
                        nativeAdHolder = new NativeAdHolder();
                        Context context = AppConfigHolder.getInstance().context;
                        AdLoader.Builder builder = new AdLoader.Builder(context, "YOUR_NATIVE_AD_UNIT_ID");
                        builder.forNativeAd(new NativeAdLoadListener(nativeAdHolder));
                        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
                        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
                        builder.withNativeAdOptions(adOptions);
                        AdLoader adLoader = builder.withAdListener(new NativeAdListener(nativeAdHolder)).build();
                        adLoader.loadAd(AdRequestFactory.create());
                        nativeAdHolder.container = fl_ad_container;
                        // an ad that is already loaded is moved into the container right away
                        if (nativeAdHolder.nativeAd != null) {
                            // A view can have only one parent, and addView throws if it still has
                            // one, so the old parent is emptied first.
                            if (nativeAdHolder.nativeAdView.getParent() != null) {
                                ((ViewGroup) nativeAdHolder.nativeAdView.getParent()).removeAllViews();
                            }
                            fl_ad_container.removeAllViews();
                            fl_ad_container.addView(nativeAdHolder.nativeAdView);
                        }
                        // The callback is attached last and set back to null in onDestroy.
                        nativeAdHolder.listener = new AdLoaderCallback(this);
                    }
                } else {
                    AnalyticsUtil.logEvent("download_ad", "ad_request_none");
                }
            }
        }
    }

    @Override
    public void initView(View view) {
        setupTopBarAndAds();
        warningView = getActivity().findViewById(R.id.fl_warning);
        // The click opens a dialog offering to report the current et_url text as an error_url
        // analytics event; both buttons dismiss it.
        warningView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = DownloadFragment.this.getActivity();
                SCustomDialog dialog = new SCustomDialog();
                dialog.context = activity;
                dialog.titleText = ResUtil.getString(R.string.no_video_resource_title);
                SCustomDialog.CustomClickListener reportListener = new SCustomDialog.CustomClickListener() {
                    @Override
                    public void onClick(SCustomDialog dialog) {
                        AnalyticsUtil.logEvent("error_url", "error_url",
                                DownloadFragment.this.et_url.getText().toString());
                        dialog.dismiss();
                    }
                };
                String reportText = ResUtil.getString(R.string.report_to_us);
                dialog.confirmListener = reportListener;
                dialog.confirmText = reportText;
                SCustomDialog.CustomClickListener cancelListener = new SCustomDialog.CustomClickListener() {
                    @Override
                    public void onClick(SCustomDialog dialog) {
                        dialog.dismiss();
                    }
                };
                String cancelText = ResUtil.getString(R.string.base_cancel);
                dialog.cancelListener = cancelListener;
                dialog.cancelText = cancelText;
                dialog.trackShow();
            }
        });
    }

    /**
     * The loading dialog appears only when an interstitial is already loaded, and the interstitial
     * is shown when that dialog is dismissed; otherwise nothing appears.
     */
    public final void showAdLoadingDialog() {
        if (InterstitialAdManager.isAdLoaded()) {
            ADLoadingDialog dialog = new ADLoadingDialog();
            dialog.dismissListener = () -> InterstitialAdManager.showAd(getActivity());
            dialog.showDialog(getContext(), "ADLoadingDialog");
        }
    }

    @Override
    public void onEvent(EventMessage event) {
        switch (event.getId()) {
            case EventConstants.EVT_DOWNLOAD_SUCCESS:
                // Clearing both et_url and the clipboard means a later btn_parse press finds
                // neither the old text nor the old link. A rating prompt is also posted before the
                // ad flow.
                download_task_view.setVisibility(View.GONE);
                XToast.showToast(R.string.download_success);
                et_url.setText("");
                EventUtil.post(EventConstants.EVT_RATE_STAR);
                ClipboardUtils.clear();
                AnalyticsUtil.logEvent("download_success");
                showAdLoadingDialog();
                break;
            case EventConstants.EVT_DOWNLOAD_START:
                showAdLoadingDialog();
                break;
            case EventConstants.EVT_CRAWLER_ITEM:
                // getRunningTasks(1) returns at most one task, and on current Android only the
                // app's own, and get(0) assumes the list is not empty. The item is handled only
                // when MainActivity is on top; otherwise the event is dropped.
                ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
                ComponentName topActivity = activityManager.getRunningTasks(1).get(0).topActivity;
                if (topActivity.getClassName().equals(MainActivity.class.getName())) {

                    // For EVT_CRAWLER_ITEM the event object must be a VideoInfo, or the cast throws.
                    VideoInfo videoItem = (VideoInfo) event.getObj();

                    // Ads are requested only when the interstitial switch is on; the rewarded
                    // switch then chooses between a rewarded load and an interstitial load.
                    boolean interstitialAdSwitch = RemoteConfig.getInstance().getBoolean("ad_interstitial_switch");
                    if (interstitialAdSwitch) {
                        boolean rewardedAdSwitch = RemoteConfig.getInstance().getBoolean("ad_rewarded_switch");
                        if (rewardedAdSwitch) {
                            // The loading flag is set before the request, so repeated crawler items
                            // do not start duplicate rewarded loads. If an ad is held or loading,
                            // REWARDED_AD_LOAD is posted instead, one of the ids handled below.
                            if (RewardedAdHolder.rewardedAd == null && !RewardedAdHolder.isLoading) {
                                RewardedAdHolder.isLoading = true;
                                RewardedAd.load(AppConfigHolder.getInstance().context, "YOUR_REWARDED_AD_UNIT_ID", AdRequestFactory.create(), new RewardedAdLoader());
                            } else
                                EventUtil.post(EventConstants.REWARDED_AD_LOAD);
                        } else
                            InterstitialAdManager.loadAd();
                    }

                    // Whatever the switches say, the check task runs 2000 ms later on the shared
                    // main handler; clearPendingCallbacks removes it if the fragment is destroyed
                    // first.
                    AppApplication.mainHandler.postDelayed(new ShowCheckVideoTask(this, videoItem), 2000L);
                }
                break;
            case EventConstants.CONTENT_AD_LOADED:
            case EventConstants.CONTENT_AD_FAILED:
            case EventConstants.REWARDED_AD_LOAD:
            case EventConstants.REWARDED_AD_FAIL:
                // All four ad-result events, loaded or failed alike, wait 1500 ms and then reveal
                // the check dialog's content container.
                getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (checkVideoDialog != null && checkVideoDialog.contentContainer != null) {
                            checkVideoDialog.contentContainer.setVisibility(View.VISIBLE);
                        }
                    }
                }, 1500);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Bound by the ViewBinder for three ids; any other id falls through doing nothing.
     */
    @OnClick({R.id.tv_how_use, R.id.btn_download, R.id.btn_parse})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_how_use:
                startActivity(new Intent(getActivity(), HowToUseActivity.class));
                break;
            case R.id.btn_download:
                String url = et_url.getText().toString();
                // The text is captured before the permission prompt, so edits made while the
                // prompt is shown are not used.
                PermissionUtil.requestPermission(getActivity(), PermissionUtil.PERMISSION_STORAGE, new DownloadPermissionListener(this, url));
                break;
            case R.id.btn_parse:
                String currentUrlText = et_url.getText().toString();
                // Paste only fills an empty field; existing text is left as is, and an empty
                // clipboard does nothing.
                if (TextUtils.isEmpty(currentUrlText)) {
                    String clipUrl = ClipboardUtils.getText();
                    if (!TextUtils.isEmpty(clipUrl))
                        et_url.setText(extractHttpsUrl(clipUrl));

                }

                break;
        }
    }

    public String extractHttpsUrl(String text) {
        try {
            int idx = text.indexOf("https://");
            return text.substring(idx);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Checks the My Files page for a download whose extra JSON parses to a VideoInfo with this
     * url. Any exception, such as a null adapter leaving the fragment null, a host other than
     * MainActivity or unparsable extra, ends in false.
     */
    public boolean containsUrlInHistory(String url) {
        try {
            List<DownloadBean> downloadList;
            HomePageAdapter pageAdapter = ((MainActivity) getActivity()).pageAdapter;
            MyFileListFragment downloadListFragment = null;
            if (pageAdapter != null) {
                // Position 1 must hold MyFileListFragment, matching the second title in
                // HomePageAdapter.
                StarBaseFragment fragment = pageAdapter.fragments.get(1);
                downloadListFragment = ((MyFileListFragment) fragment);
            }
            downloadList = downloadListFragment.downloadList;
            for (DownloadBean downloadBean : downloadList) {
                VideoInfo videoInfo = JSON.parseObject(downloadBean.extra, VideoInfo.class);
                if (videoInfo.url.equals(url)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (download_task_view != null) {
            DownloadManager.getInstance().removeListener(download_task_view.taskListener);
        }
        if (taskController != null)
            taskController.release();

        NativeAdHolder nativeAdHolder = this.nativeAdHolder;
        if (nativeAdHolder != null) {
            if (nativeAdHolder.nativeAd != null)
                nativeAdHolder.nativeAd.destroy();
            if (nativeAdHolder.listener != null)
                nativeAdHolder.listener = null;
        }
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        clearPendingCallbacks();
    }

    /**
     * Passing null empties the whole shared handler, including posts from other components, not
     * only this fragment's ShowCheckVideoTask.
     */
    public void clearPendingCallbacks() {
        AppApplication.mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs download_pv each time the pager marks this page visible.
        if (isVisibleToUser) AnalyticsUtil.logEvent("download_pv");
    }
}
