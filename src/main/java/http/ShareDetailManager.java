package http;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Requests under way (each leaves the list when its task ends) and the executor that runs them.
 */
public class ShareDetailManager {
    public static volatile ShareDetailManager instance;

    public final List<ShareDetailRequest> requests = new CopyOnWriteArrayList<>();
    public final ExecutorService executor = Executors.newCachedThreadPool();
}
