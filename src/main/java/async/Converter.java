package async;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs background work whose result is handed back on the main thread (see ConvertTask).
 */
public class Converter {
    private static final Converter INSTANCE = new Converter();

    public static final ExecutorService executor = Executors.newCachedThreadPool();

    public static Converter getInstance() {
        return INSTANCE;
    }

    /**
     * doInBackground runs on the executor, onPostExecute gets its result on the main thread.
     */
    public abstract static class ResolveCallback {
        public abstract Object doInBackground();

        public abstract void onPostExecute(Object result);
    }
}
