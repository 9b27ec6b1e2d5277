/*
 * Counts the app's started activities and tells one listener when the count goes from 0 to 1
 * (front) and from 1 to 0 (back). register stores the listener and subscribes to the lifecycle
 * callbacks. The other callbacks do nothing.
 */
package sing.starmaker.downloader.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells when the app comes to the front (its first activity starts) and goes to the back (its
 * last started activity stops).
 */
public class AppFrontBackHelper implements Application.ActivityLifecycleCallbacks {

    public OnAppStatusListener listener;
    public int startedCount = 0;

    public void register(Application application, OnAppStatusListener listener) {
        // The listener is stored before registering, so the first callback already finds it.
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old value, so only a start from 0 reports front.
        if (startedCount++ == 0) {
            listener.onFront();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement compares the new value. With two started activities, the first stop leaves
        // 1 and reports nothing; the second leaves 0 and calls onBack.
        if (--startedCount == 0) {
            listener.onBack();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }
}
