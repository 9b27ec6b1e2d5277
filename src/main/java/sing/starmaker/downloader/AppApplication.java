/*
 * Sets up process-wide services when the app starts. It first applies the UI language to the base
 * context, then, only in the main process, starts analytics, a locale-change receiver, the ad
 * manager, consent information, a foreground/background listener and the download manager. The
 * context kept in AppConfigHolder is replaced twice: first with the base or language-wrapped
 * context, then with the application itself. getAppContext reads whichever was stored last. Static
 * fields carry shared state: a thread pool for background work, a main-thread handler, the
 * foreground flag and the consent information.
 */
package sing.starmaker.downloader;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import config.AppConfigHolder;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.hot.downloader.DownloadConfig;
import com.hot.downloader.DownloadManager;
import com.mobile.utils.SPUtils;

import common.Logger;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import l4.AdConfig;
import l4.AdManager;

import sing.starmaker.downloader.ad.AppOpenManager;
import sing.starmaker.downloader.analyze.AnalyticsUtil;
import sing.starmaker.downloader.utils.AppFrontBackHelper;
import sing.starmaker.downloader.utils.ChangeLanguageUtil;
import sing.starmaker.downloader.utils.CommonUtil;

import common.DirUtil;

import y5.LocaleChangeReceiver;

import z3.Storage;

public class AppApplication extends MultiDexApplication {
    /**
     * Cached pool that creates threads on demand and reuses idle ones; onCreate uses it for the
     * download setup.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so anything posted through it runs on the main thread whatever
     * thread posts it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts true; in the main process it follows the foreground/background callbacks registered
     * in onCreate.
     */
    public static boolean isForeground = true;

    /**
     * Stays null until onCreate runs in the main process, so a reader before startup or in another
     * process sees null.
     */
    public static ConsentInformation consentInfo = null;
    /**
     * Returns the context last stored in AppConfigHolder: the base or wrapped context during
     * attachBaseContext, and the application once onCreate has begun.
     */
    public static Context getAppContext(){
        return AppConfigHolder.getInstance().context;
    }

    @Override
    public void attachBaseContext(Context base) {
        AppConfigHolder.getInstance().setContext(base);
        // On API 24 and above the language is applied by wrapping the base context, and the
        // wrapped copy replaces the stored one. Older versions change the language on the base
        // context in place.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Context wrapContext = ChangeLanguageUtil.wrapContext(base);
            AppConfigHolder.getInstance().setContext(wrapContext);
            super.attachBaseContext(wrapContext);
        } else {
            ChangeLanguageUtil.updateLanguage(base);
            super.attachBaseContext(base);
        }
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Replaces the context stored in attachBaseContext with the application, so later
        // getAppContext calls return it.
        AppConfigHolder.getInstance().setContext(this);
        // Any other process of the app skips all setup below and only logs.
        if (CommonUtil.isMainProcess(this)) {
            // Sets the shared Logger threshold to warning for the main process.
            Logger.logLevel = Log.WARN;

            AnalyticsUtil.init(this);

            IntentFilter intentFilter=new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
            LocaleChangeReceiver mBroadcastReceiver=new LocaleChangeReceiver();
            registerReceiver(mBroadcastReceiver, intentFilter);

            // Ad settings: test mode off, no placeholder, caching on. AdManager is initialised
            // before consentInfo and AppOpenManager are set up.
            AdConfig.Builder adConfigBuilder = new AdConfig.Builder();
            adConfigBuilder.test = false;
            adConfigBuilder.placeholder = null;
            adConfigBuilder.enableCache = true;
            AdManager.init(new AdConfig(adConfigBuilder));
            consentInfo = UserMessagingPlatform.getConsentInformation(this);
            new AppFrontBackHelper().register(this, new AppFrontBackHelper.OnAppStatusListener() {
                @Override
                public void onFront() {
                    Logger.debug("AppFrontBackHelper on front");
                    // Records the return to the foreground as an analytics event, then updates the
                    // flag.
                    AnalyticsUtil.logEvent("app_open_from_recent");
                    isForeground = true;
                }

                @Override
                public void onBack() {
                    Logger.debug("AppFrontBackHelper on back");
                    isForeground = false;
                }
            });
            // Download setup runs on the pool, which keeps directory creation and the preference
            // read off the main thread. As a result, DownloadManager may not be initialised yet
            // when onCreate returns.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    File saveDir = new File(DirUtil.getDownloadPath());
                    if (!saveDir.exists()) {
                        saveDir.mkdirs();
                    }
                    String savePath = saveDir.getAbsolutePath();
                    // One more than the stored value. The default of 2 gives a maxTaskCount of 3;
                    // a stored -1 would give 0, which the fallback below turns into 3.
                    int taskCount = SPUtils.getInt("download_task_num", 2) + 1;
                    DownloadConfig config = new DownloadConfig();
                    config.savePath = savePath;
                    config.wifiOnly = false;
                    config.debug = false;
                    config.maxTaskCount = taskCount;
                    // 0 marks the thread count as unset, so the fallback below sets it to 4.
                    config.threadCount = 0;
                    // fall back to defaults for unset values
                    if (savePath == null) {
                        config.savePath = Storage.defaultDir.getAbsolutePath();
                    }
                    if (config.maxTaskCount == 0) {
                        config.maxTaskCount = 3;
                    }
                    if (config.threadCount == 0) {
                        config.threadCount = 4;
                    }
                    DownloadManager.init(AppApplication.this, config);
                }
            });
            // Created last, once the ad manager and consent information are in place.
            new AppOpenManager(this);
        } else {
            Logger.debug("not main process, ignore application init");
        }
    }
}
