/*
 * register builds receiver-method entries by reflection, and deliver walks them. unregister flags
 * the receiver's entries as invalid and drops them. post moves every event to the main thread
 * before deliver invokes each entry whose parameter type matches.
 */
package reflect.cache;

import android.os.Handler;
import android.os.Looper;

import common.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers posted events, on the main thread, to every registered receiver's public one-argument
 * onEvent method whose parameter type accepts the event.
 */
public final class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    private final List<ReceiverMethodKey> subscriptions = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object receiver) {
        // getMethods returns public methods only, inherited ones included, so a non-public onEvent
        // is never registered.
        for (Method method : receiver.getClass().getMethods()) {
            // Bridge methods are skipped, so a generic override is not registered a second time
            // with its erased parameter type.
            if (!method.getName().equals("onEvent") || method.getParameterTypes().length != 1 || method.isBridge()) {
                continue;
            }
            int index = subscriptions.size();
            MethodKey key = new MethodKey(method, index, method.getParameterTypes()[0]);
            key.initSignature();
            ReceiverMethodKey entry = new ReceiverMethodKey(receiver, key, index);
            if (!subscriptions.contains(entry)) {
                method.setAccessible(true);
                subscriptions.add(entry);
            }
        }
    }

    public synchronized void unregister(Object receiver) {
        // Iterating a CopyOnWriteArrayList walks a snapshot, so removing entries inside the loop
        // throws no ConcurrentModificationException.
        for (ReceiverMethodKey entry : subscriptions) {
            if (entry.receiver == receiver) {
                // The flag is cleared because a deliver call already walking its own snapshot
                // still sees this entry.
                entry.valid = false;
                subscriptions.remove(entry);
            }
        }
    }

    /**
     * Delivers at once on the main thread; from any other thread the delivery is posted to it.
     */
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliver(event);
                }
            });
        }
    }

    /**
     * Matching uses isInstance, so an onEvent(Object) receives every event, and a null event
     * reaches no receiver.
     */
    private void deliver(Object event) {
        for (ReceiverMethodKey entry : subscriptions) {
            // An entry unregistered during this loop is skipped.
            if (entry.valid && entry.key.parameterType.isInstance(event)) {
                try {
                    entry.key.method.invoke(entry.receiver, event);
                } catch (InvocationTargetException e) {
                    Logger.logError(e.getCause());
                } catch (IllegalAccessException e) {
                    Logger.logError(e);
                }
            }
        }
    }
}
