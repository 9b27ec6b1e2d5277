// Stand-in for the analytics service (measurement), which cannot be had here.
package measurement;

/**
 * Sets the user id on the manager's executor. The int argument is not used.
 */
public class SetUserIdTask implements Runnable {
    public final MeasurementManager manager;
    public final String id;

    public SetUserIdTask(MeasurementManager manager, String id, int unused) {
        this.manager = manager;
        this.id = id;
    }

    @Override
    public void run() {
        manager.setUserId(id);
    }
}
