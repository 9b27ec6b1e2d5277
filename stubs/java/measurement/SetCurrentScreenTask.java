// Stand-in for the analytics service (measurement), which cannot be had here.
package measurement;

/**
 * Sets the current screen on the manager's executor. The int argument is not used.
 */
public class SetCurrentScreenTask implements Runnable {
    public final MeasurementManager manager;
    public final String screenName;

    public SetCurrentScreenTask(MeasurementManager manager, String screenName, int unused) {
        this.manager = manager;
        this.screenName = screenName;
    }

    @Override
    public void run() {
        manager.setCurrentScreen(screenName);
    }
}
