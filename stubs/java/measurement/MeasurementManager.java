// Stand-in for the analytics service (measurement), which cannot be had here.
package measurement;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import measurementapi.AnalyticsEventListener;

/**
 * Keeps events, user properties, the user id and the screen in memory, tells the listeners of
 * each event and logs everything to Logcat. Writes handed in as tasks run on executor.
 */
public class MeasurementManager {
    private static final String TAG = "MeasurementManager";

    /**
     * Runs tasks one at a time; its thread ends when idle.
     */
    public final ExecutorService executor = new ThreadPoolExecutor(0, 1, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    public final List<Event> events = new CopyOnWriteArrayList<>();
    public final Map<String, Bundle> userProperties = Collections.synchronizedMap(new HashMap<>());
    public final List<Bundle> conditionalUserProperties = new CopyOnWriteArrayList<>();
    public final List<AnalyticsEventListener> listeners = new CopyOnWriteArrayList<>();
    public volatile String userId;
    public volatile String currentScreenName;
    private final String appInstanceId = UUID.randomUUID().toString();

    /**
     * One logged event.
     */
    public static class Event {
        public final String origin;
        public final String name;
        public final Bundle params;
        public final long timestamp;

        Event(String origin, String name, Bundle params, long timestamp) {
            this.origin = origin;
            this.name = name;
            this.params = params;
            this.timestamp = timestamp;
        }
    }

    /**
     * The timestamp is the current time when null; the two flags are not used.
     */
    public void logEvent(String origin, String name, Bundle params, boolean checkOrigin, boolean notifyListeners, Long timestamp) {
        long time = timestamp != null ? timestamp : System.currentTimeMillis();
        events.add(new Event(origin, name, params, time));
        Log.d(TAG, "event " + origin + " " + name + " " + params);
        for (AnalyticsEventListener listener : listeners) {
            listener.onEvent(origin, name, params, time);
        }
    }

    public long getLastEventTime() {
        return events.isEmpty() ? 0L : events.get(events.size() - 1).timestamp;
    }

    public void registerEventListener(AnalyticsEventListener listener) {
        listeners.add(listener);
    }

    public void unregisterEventListener(AnalyticsEventListener listener) {
        listeners.remove(listener);
    }

    public void setUserProperty(String origin, String name, Bundle value) {
        userProperties.put(name, value);
        Log.d(TAG, "user property " + name + " = " + value);
    }

    public Map<String, Object> getUserProperties(String origin, String namePrefix, boolean includeInternal) {
        synchronized (userProperties) {
            return new HashMap<>(userProperties);
        }
    }

    public void setConditionalUserProperty(Bundle bundle) {
        conditionalUserProperties.add(bundle);
        Log.d(TAG, "conditional user property " + bundle);
    }

    public List<Bundle> getConditionalUserProperties(String origin, String namePrefix) {
        return new ArrayList<>(conditionalUserProperties);
    }

    public int getMaxUserProperties(String origin) {
        return 25;
    }

    public void setUserId(String id) {
        userId = id;
        Log.d(TAG, "user id " + id);
    }

    public void setCurrentScreen(String screenName) {
        currentScreenName = screenName;
        Log.d(TAG, "screen " + screenName);
    }

    public String getCurrentScreenName() {
        return currentScreenName;
    }

    /**
     * Only a screen name is ever set, so no class is known.
     */
    public String getCurrentScreenClass() {
        return null;
    }

    public String getAppInstanceId() {
        return appInstanceId;
    }

    /**
     * The stand-in belongs to no analytics project.
     */
    public String getGmpAppId() {
        return null;
    }
}
