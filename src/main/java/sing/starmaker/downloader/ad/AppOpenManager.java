/*
 * Keeps at most one app-open ad and shows it when the app comes to the front. The constructor
 * registers for activity lifecycle callbacks and starts a load. The callbacks keep track of the
 * current activity and count the started activities. When that count goes from 0 to 1,
 * showAdIfAvailable shows the held ad over the current activity, or starts a new load when none is
 * held. isShowingAd blocks a second show while one is under way, and AppOpenContentCallback
 * receives this manager.
 */
package sing.starmaker.downloader.ad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import adrequest.AdRequestFactory;

import app.ads2.AppOpenContentCallback;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Keeps one app-open ad loaded and shows it when the app comes to the front.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    public final Application application;
    /**
     * Stays null until a load succeeds; fetchAd does nothing while it is non-null.
     */
    public AppOpenAd appOpenAd = null;
    /**
     * Set before show starts; while it is true, showAdIfAvailable does nothing.
     */
    public boolean isShowingAd = false;
    public Activity currentActivity;
    /**
     * Goes up on each start and down on each stop, so 0 means no activity of the app is started.
     */
    public int startedCount = 0;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        fetchAd();
    }

    /**
     * Requests a new ad unless one is held.
     */
    public void fetchAd() {
        if (appOpenAd != null) {
            return;
        }
        AppOpenAd.load(application, "YOUR_APP_OPEN_AD_UNIT_ID", AdRequestFactory.create(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // The ad is only stored here; it is shown on the next return to the front.
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failure is only logged; the next front event with no ad loads again.
                Log.d("AppOpenManager", loadAdError.getMessage());
            }
        });
    }

    /**
     * Shows the held ad over the current activity, or asks for one when none is held.
     */
    public void showAdIfAvailable() {
        // currentActivity is null before any start, or after the tracked activity is destroyed.
        if (isShowingAd || currentActivity == null) {
            return;
        }
        if (appOpenAd == null) {
            fetchAd();
            return;
        }
        // Set before show, so another front event during the show does not show the ad again.
        isShowingAd = true;
        appOpenAd.setFullScreenContentCallback(new AppOpenContentCallback(this));
        appOpenAd.show(currentActivity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        // The first started activity means the app came to the front.
        if (startedCount++ == 0) {
            showAdIfAvailable();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resume also updates the target, so it follows moves between the app's own activities.
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // For example, A starts (1), B starts (2), A stops (1), B stops (0); the next start finds
        // 0 and shows the ad.
        startedCount--;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only if the destroyed activity is still the current one, so a newer activity
        // stays the target.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
