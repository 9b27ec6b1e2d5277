// Stand-in for the analytics service (measurement), which cannot be had here.
package measurement;

import android.os.Bundle;

/**
 * Sets a user property on the manager's executor.
 */
public class SetUserPropertyTask implements Runnable {
    public final MeasurementManager manager;
    public final String origin;
    public final String name;
    public final Bundle value;

    public SetUserPropertyTask(MeasurementManager manager, String origin, String name, Bundle value) {
        this.manager = manager;
        this.origin = origin;
        this.name = name;
        this.value = value;
    }

    @Override
    public void run() {
        manager.setUserProperty(origin, name, value);
    }
}
