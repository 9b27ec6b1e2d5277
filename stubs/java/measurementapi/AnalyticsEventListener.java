// Stand-in for the analytics service API (measurementapi), which cannot be had here.
package measurementapi;

import android.os.Bundle;

/**
 * Hears every logged event.
 */
public interface AnalyticsEventListener {
    void onEvent(String origin, String name, Bundle params, long timestamp);
}
