package async;

/**
 * Runs the callback's doInBackground and gives the result to the wrapper.
 */
public class ConvertTask implements Runnable {
    public final CallbackWrapper wrapper;
    public final Converter.ResolveCallback callback;

    public ConvertTask(Converter converter, CallbackWrapper wrapper, Converter.ResolveCallback callback) {
        this.wrapper = wrapper;
        this.callback = callback;
    }

    @Override
    public void run() {
        wrapper.post(callback.doInBackground());
    }
}
