package async;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands a background result to the callback's onPostExecute on the main thread.
 */
public class CallbackWrapper implements Runnable {
    public final Converter.ResolveCallback callback;
    public Object result;

    public CallbackWrapper(Converter converter, Converter.ResolveCallback callback) {
        this.callback = callback;
    }

    /**
     * Keeps the result and posts the delivery on a handler of its own.
     */
    public void post(Object result) {
        this.result = result;
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public void run() {
        callback.onPostExecute(result);
    }
}
