// Stand-in for the analytics service API (measurementapi), which cannot be had here.
package measurementapi;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * The analytics calls the app makes.
 */
public interface AnalyticsInterface {
    List<Bundle> getConditionalUserProperties(String origin, String namePrefix);

    void registerEventListener(AnalyticsEventListener listener);

    Map<String, Object> getUserProperties(String origin, String namePrefix, boolean includeInternal);

    void setConditionalUserProperty(Bundle bundle);

    void logEvent(String origin, String name, Bundle params);

    void setUserProperty(String origin, String name, Bundle value);

    void unregisterEventListener(AnalyticsEventListener listener);

    int getMaxUserProperties(String origin);

    long getLastEventTime();

    String getAppInstanceId();

    String getCurrentScreenName();

    String getCurrentScreenClass();

    String getGmpAppId();

    void setUserId(String id);

    void setCurrentScreen(String screenName);
}
