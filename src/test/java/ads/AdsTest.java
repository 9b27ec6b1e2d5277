/*
 * Robolectric tests for the app's ad flows: the home native and banner ads, the splash and
 * after-download interstitials, the settings interstitial, the app-open ad, the my-files native
 * ad, the rewarded gate on the check dialog, and analytics logging. Most tests start MainActivity
 * with named remote-config switches on. They then feed ads through the SDK callback classes the
 * app uses, and read back the logged download_ad or myfile_list_ad values and the log tags. The
 * @After reset clears the static ad holders so that an ad loaded in one test cannot leak into the
 * next.
 */
package ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.mobile.utils.SPUtils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import app.ads.NativeAdListener;
import app.ads.NativeAdLoadListener;
import app.ads2.InterstitialAdManager;
import app.ads2.InterstitialLoader;
import app.ads2.RewardedAdLoader;
import common.RewardedAdHolder;
import config.RemoteConfig;
import measurement.MeasurementManager;
import model.VideoInfo;
import sing.starmaker.downloader.activity.MainActivity;
import sing.starmaker.downloader.activity.download.DownloadFragment;
import sing.starmaker.downloader.activity.settings.SettingsActivity;
import sing.starmaker.downloader.ad.AppOpenManager;
import sing.starmaker.downloader.analyze.AnalyticsUtil;
import sing.starmaker.downloader.constant.EventConstants;
import sing.starmaker.downloader.utils.DownloadUtil;
import sing.starmaker.downloader.utils.EventUtil;
import sing.starmakerinteractive.starmaker.downloader.R;
import support.AppTest;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

/**
 * Helpers such as launch, idle, idleFor, await, click, grantStorage, app and server are inherited
 * from AppTest.
 */
public class AdsTest extends AppTest {
    /** A stand-in full-screen ad handed in as loaded: it records where it was shown. */
    static class Shown {
        /**
         * The activity passed to show(); it stays null if the ad was never shown.
         */
        Activity on;
        /**
         * The callback the app installed; tests call its dismiss method to drive the app's
         * after-ad path.
         */
        FullScreenContentCallback callback;
    }

    @After
    public void reset() {
        // These holders are static and outlive a single test, so each test starts with no held ad
        // and no rewarded load marked as in progress.
        AdConfigHolder.interstitialAd = null;
        RewardedAdHolder.rewardedAd = null;
        RewardedAdHolder.isLoading = false;
    }

    /**
     * Collects, in order, the value stored under the key equal to the event name for every
     * recorded event of that name; for example, after a failed home ad request
     * logged("download_ad") gives [ad_request, ad_request_error].
     */
    static List<String> logged(String event) {
        List<String> values = new ArrayList<>();
        for (MeasurementManager.Event e : AnalyticsUtil.delegate.delegate.events) {
            if (e.name.equals(event)) values.add(e.params.getString(event));
        }
        return values;
    }

    /**
     * Stores download_guide as false and sets each named remote switch true before setup, so the
     * startup code already sees them; draining the looper afterwards lets the startup ad requests
     * finish.
     */
    static ActivityController<MainActivity> host(String... switches) {
        SPUtils.put("download_guide", false);
        for (String s : switches) RemoteConfig.values.put(s, true);
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return host;
    }

    static MainActivity start(String... switches) {
        return host(switches).get();
    }

    static DownloadFragment page(MainActivity a) {
        // The download page is the first fragment of the pager adapter; the cast fails if that
        // order changes.
        return (DownloadFragment) a.pageAdapter.fragments.get(0);
    }

    static InterstitialAd interstitial(Shown shown) {
        // Anonymous InterstitialAd that overrides setFullScreenContentCallback and show so that
        // they record into shown instead of displaying anything.
        return new InterstitialAd() {
            @Override public void setFullScreenContentCallback(FullScreenContentCallback c) {
                shown.callback = c;
            }
            @Override public void show(Activity activity) {
                shown.on = activity;
            }
        };
    }

    static VideoInfo video() {
        VideoInfo v = new VideoInfo();
        v.name = "Singer";
        // Points at the local test server so that the download in the rewarded test can complete.
        v.source = server.baseUrl() + "/media/song2001.mp4";
        v.type = "video";
        return v;
    }

    /** Launched with the switches on, the home ad, the splash and the app-open ad all fail. */
    @Test
    public void startAdsRunTheirFailureBranches() {
        // Both switches are on, but no ad is filled here, so every startup request ends in its
        // failure branch.
        MainActivity a = start("home_ad_switch", "ad_interstitial_switch");
        assertEquals(0, page(a).fl_ad_container.getChildCount());
        assertEquals(asList("ad_request", "ad_request_error"), logged("download_ad"));
        assertNull(AdConfigHolder.interstitialAd);
        assertNull(a.getSupportFragmentManager().findFragmentByTag("ADLoadingDialog"));
        // The first AppOpenManager log line carries the failure message of the app-open load.
        assertEquals("No fill.", ShadowLog.getLogsForTag("AppOpenManager").get(0).msg);
        // the interstitial for after the download is asked at parse time; it fails, so none follows
        EventUtil.post(EventConstants.EVT_CRAWLER_ITEM, video());
        idle();
        // Exactly two log lines under AdmobInterstitial are expected at this point, so a change in
        // the number of load attempts made at parse time fails the test.
        assertEquals(2, ShadowLog.getLogsForTag("AdmobInterstitial").size());
        assertNull(InterstitialAdManager.ad);
        EventUtil.post(EventConstants.EVT_DOWNLOAD_SUCCESS);
        idle();
        assertNull(a.getSupportFragmentManager().findFragmentByTag("ADLoadingDialog"));
    }

    /** Ads handed in as loaded fill the native layout and show after ADLoadingDialog. */
    @Test
    public void loadedAdsFillAndShow() throws Exception {
        // Only home_ad_switch is on, so the native home ad is requested and fails first; the
        // callbacks below are then called directly with a NativeAd subclass carrying a headline
        // and body.
        MainActivity a = start("home_ad_switch");
        DownloadFragment page = page(a);
        // The ad goes to the page's nativeAdHolder through the load listener; the container is
        // read only after NativeAdListener.onAdLoaded has also run.
        new NativeAdLoadListener(page.nativeAdHolder).onNativeAdLoaded(new NativeAd() {
            @Override public String getHeadline() { return "Head"; }
            @Override public String getBody() { return "Body"; }
        });
        new NativeAdListener(page.nativeAdHolder).onAdLoaded();
        NativeAdView view = (NativeAdView) page.fl_ad_container.getChildAt(0);
        assertEquals("Head", ((TextView) view.getHeadlineView()).getText().toString());
        assertEquals("Body", ((TextView) view.getBodyView()).getText().toString());
        // No call-to-action text was given, so the button is expected INVISIBLE rather than GONE,
        // and it keeps its space in the layout.
        assertEquals(View.INVISIBLE, view.getCallToActionView().getVisibility());
        // Index 2, because the failed startup request already logged ad_request and
        // ad_request_error at indices 0 and 1.
        assertEquals("ad_request_success", logged("download_ad").get(2));

        // splash: InterstitialLoader's event 100 opens ADLoadingDialog, which shows the ad as it closes
        Shown splash = new Shown();
        new InterstitialLoader().onAdLoaded(interstitial(splash));
        idle();
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("ADLoadingDialog"));
        // Advances one second of scheduled looper time so that the dialog's delayed close runs and
        // shows the ad.
        idleFor(1000);
        assertSame(a, splash.on);
        splash.callback.onAdDismissedFullScreenContent();
        // Dismissal clears the holder, so a shown interstitial is not reused.
        assertNull(AdConfigHolder.interstitialAd);

        // after a download: InterstitialAdManager's own load callback takes the ad
        Shown download = new Shown();
        // InterstitialAdManager$1 is the binary name of the first anonymous class inside
        // InterstitialAdManager; it is reached by reflection, and setAccessible opens its
        // non-public constructor. Reordering or adding anonymous classes there changes the name
        // and breaks this line.
        Constructor<?> c = Class.forName("app.ads2.InterstitialAdManager$1").getDeclaredConstructor();
        c.setAccessible(true);
        ((InterstitialAdLoadCallback) c.newInstance()).onAdLoaded(interstitial(download));
        // Posting the success event shows the held ad after the loading dialog's one-second delay,
        // the same path the splash takes.
        EventUtil.post(EventConstants.EVT_DOWNLOAD_SUCCESS);
        idle();
        idleFor(1000);
        assertSame(a, download.on);

        // settings back shows the loaded interstitial
        Shown settings = new Shown();
        // Placed in the same static holder the splash used; SettingsActivity's back press reads it
        // and shows it on that activity while finishing.
        AdConfigHolder.interstitialAd = interstitial(settings);
        download.callback.onAdDismissedFullScreenContent();
        SettingsActivity s = Robolectric.setupActivity(SettingsActivity.class);
        s.onBackPressed();
        assertSame(s, settings.on);
        assertTrue(s.isFinishing());

        // app-open: a held ad shows when the app comes to the front; dismissed, a new one is asked
        AppOpenManager open = new AppOpenManager(a.getApplication());
        Shown front = new Shown();
        // An AppOpenAd subclass placed directly in appOpenAd counts as already loaded; starting a
        // second MainActivity brings the app to the front, and the manager shows the ad on that
        // activity.
        open.appOpenAd = new AppOpenAd() {
            @Override public void setFullScreenContentCallback(FullScreenContentCallback cb) { front.callback = cb; }
            @Override public void show(Activity activity) { front.on = activity; }
        };
        MainActivity second = Robolectric.setupActivity(MainActivity.class);
        assertSame(second, front.on);
        front.callback.onAdDismissedFullScreenContent();
        assertNull(open.appOpenAd);
        assertFalse(open.isShowingAd);
    }

    /** The home ad is asked at most twice in three minutes. */
    @Test
    public void homeAdCountsTwoPerWindow() {
        // Three requests fall in one window. The first launch (native) and the second (banner,
        // after home_ad_type is true) each log ad_request and ad_request_error. The third logs
        // ad_request then ad_request_none and builds nothing.
        start("home_ad_switch");
        RemoteConfig.values.put("home_ad_type", true);
        MainActivity banner = launch();
        assertNotNull(page(banner).adView);
        assertEquals(0, page(banner).fl_ad_container.getChildCount());
        assertNull(page(launch()).nativeAdHolder);
        assertEquals(asList("ad_request", "ad_request_error", "ad_request", "ad_request_error", "ad_request",
                "ad_request_none"), logged("download_ad"));
        // Backdating ad_home_show_time by 180000 ms plus 1 puts the window start just past the
        // three-minute limit, so the next launch may request again and builds an AdView.
        SPUtils.put("ad_home_show_time", System.currentTimeMillis() - 3 * 60 * 1000 - 1);
        assertNotNull(page(launch()).adView);
    }

    /** My files asks for its native ad once a page, with rows, at most twice in five minutes. */
    @Test
    public void myFilesAdCountsTwoPerWindow() {
        MainActivity a = start("ad_myfile_switch");
        // Page 1 of the pager is the file list; with no downloads yet, it builds no adLoader.
        a.viewPager.setCurrentItem(1);
        idle();
        assertNull(a.fileListFragment.adLoader);
        // A real download from the test server gives the list one row, which is what the ad
        // request needs.
        DownloadUtil.startSimpleRequest(app(), video().source, JSON.toJSONString(video()), false);
        await(() -> a.fileListFragment.downloadList.size() == 1);
        // Switching away and back re-enters the page, and that entry is what asks for the ad.
        a.viewPager.setCurrentItem(0);
        a.viewPager.setCurrentItem(1);
        idle();
        assertEquals(asList("ad_request", "ad_request_error"), logged("myfile_list_ad"));
        // A bare NativeAd is enough for the list to inflate a NativeAdView into its container.
        new NativeAdLoadListener(a.fileListFragment.adLoader).onNativeAdLoaded(new NativeAd());
        assertTrue(a.fileListFragment.fl_ad_container.getChildAt(0) instanceof NativeAdView);
        a.viewPager.setCurrentItem(0);
        a.viewPager.setCurrentItem(1);
        idle();
        // Still two values: re-entering the page with an ad already loaded logs no new request.
        assertEquals(2, logged("myfile_list_ad").size());
        // Two fresh launches each enter the file list. The first logs a second request and error;
        // the second hits the two-per-five-minutes limit and logs ad_request_none.
        for (int i = 0; i < 2; i++) {
            MainActivity next = launch();
            await(() -> next.fileListFragment.downloadList.size() == 1);
            next.viewPager.setCurrentItem(1);
            idle();
        }
        assertEquals(asList("ad_request", "ad_request_error", "ad_request", "ad_request_error", "ad_request",
                "ad_request_none"), logged("myfile_list_ad"));
    }

    /** The check dialog's download waits for the reward while a rewarded ad is held. */
    @Test
    public void rewardedGate() {
        // Storage is granted so that the download after the reward can write its file.
        grantStorage();
        ActivityController<MainActivity> host = host("ad_interstitial_switch", "ad_rewarded_switch");
        MainActivity a = host.get();
        DownloadFragment page = page(a);
        EventUtil.post(EventConstants.EVT_CRAWLER_ITEM, video());
        idle();
        // The rewarded load started by the parse fails with no fill and leaves isLoading false.
        assertFalse(RewardedAdHolder.isLoading);
        assertEquals("No fill.", ShadowLog.getLogsForTag("AdRewardedAd").get(0).msg);
        idleFor(2000);
        assertEquals(View.VISIBLE, page.checkVideoDialog.watchAdView.getVisibility());
        List<OnUserEarnedRewardListener> earned = new ArrayList<>();
        // A RewardedAd subclass whose show only captures the reward listener; loading it through
        // RewardedAdLoader makes it the held ad, so the download click below shows it instead of
        // downloading.
        new RewardedAdLoader().onAdLoaded(new RewardedAd() {
            @Override public void show(Activity activity, OnUserEarnedRewardListener l) { earned.add(l); }
        });
        idleFor(1500);
        assertEquals(View.VISIBLE, page.checkVideoDialog.contentContainer.getVisibility());
        click(page.checkVideoDialog.getDialog().findViewById(R.id.ll_download));
        // One show call, with the dialog still attached, means the download is waiting for the
        // reward.
        assertEquals(1, earned.size());
        assertTrue(page.checkVideoDialog.isAdded());
        // The full-screen ad covers the activity, which stops and saves its state before the reward.
        host.pause().saveInstanceState(new Bundle()).stop();
        // Delivered after the activity has stopped, the reward still starts the download, and the
        // dialog is removed, as the next two assertions check.
        earned.get(0).onUserEarnedReward(new RewardItem() {
            public int getAmount() { return 1; }
            public String getType() { return "coin"; }
        });
        await(() -> a.fileListFragment.downloadList.size() == 1);
        assertFalse(page.checkVideoDialog.isAdded());
    }

    /** Every logEvent form reaches the manager, and Logcat while FORCE_LOG_MODE is on. */
    @Test
    public void analyticsReachTheManager() {
        // While this static flag is true, each logEvent call also writes one line under the
        // AnalyticsUtil tag, giving three lines here.
        AnalyticsUtil.FORCE_LOG_MODE = true;
        AnalyticsUtil.logEvent("one");
        AnalyticsUtil.logEvent("two", "v");
        AnalyticsUtil.logEvent("three", "k", "w");
        List<MeasurementManager.Event> events = AnalyticsUtil.delegate.delegate.events;
        // Startup events come before these, so the last three are read relative to the list size
        // n.
        int n = events.size();
        assertEquals("one", events.get(n - 3).name);
        // The two-argument form stores the value under the event name itself; the three-argument
        // form uses the given key instead.
        assertEquals("v", events.get(n - 2).params.getString("two"));
        assertEquals("w", events.get(n - 1).params.getString("k"));
        assertEquals(3, ShadowLog.getLogsForTag("AnalyticsUtil").size());
    }
}
