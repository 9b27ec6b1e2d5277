package sing.starmaker.downloader.analyze;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import app.analytics.MeasurementDelegate;

import measurement.MeasurementManager;

/**
 * Logs app events to the analytics service. Events logged before init are dropped.
 */
public class AnalyticsUtil {

    /**
     * While true, every event is also written to Logcat (developer mode).
     */
    public static boolean FORCE_LOG_MODE = false;
    public static MeasurementDelegate delegate;

    public static void init(Context context) {
        delegate = new MeasurementDelegate(new MeasurementManager());
    }

    public static void logEvent(String event) {
        send(event, new Bundle());
    }

    /**
     * The value is stored under the event's own name.
     */
    public static void logEvent(String event, String value) {
        logEvent(event, event, value);
    }

    public static void logEvent(String event, String key, String value) {
        Bundle params = new Bundle();
        params.putString(key, value);
        send(event, params);
    }

    private static void send(String event, Bundle params) {
        if (FORCE_LOG_MODE) {
            Log.i("AnalyticsUtil", event + " " + params);
        }
        if (delegate != null) {
            delegate.logEvent("app", event, params);
        }
    }
}
