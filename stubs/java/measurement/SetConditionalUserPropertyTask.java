// Stand-in for the analytics service (measurement), which cannot be had here.
package measurement;

import android.os.Bundle;

/**
 * Sets a conditional user property on the manager's executor. The int argument is not used.
 */
public class SetConditionalUserPropertyTask implements Runnable {
    public final MeasurementManager manager;
    public final Bundle bundle;

    public SetConditionalUserPropertyTask(MeasurementManager manager, Bundle bundle, int unused) {
        this.manager = manager;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        manager.setConditionalUserProperty(bundle);
    }
}
