/*
 * Adapts a MeasurementManager to AnalyticsInterface by forwarding each call to it. Reads, listener
 * registration and logEvent call the manager directly and return its result unchanged. The setters
 * setConditionalUserProperty, setUserProperty, setUserId and setCurrentScreen instead wrap their
 * arguments in a task object and hand it to the manager's executor. When those values take effect
 * therefore depends on that executor, and a read made right after a setter is not tied to it by
 * this class.
 */
package app.analytics;

import android.os.Bundle;

import androidx.annotation.Nullable;

import measurement.MeasurementManager;
import measurement.SetConditionalUserPropertyTask;
import measurement.SetUserPropertyTask;
import measurement.SetUserIdTask;
import measurement.SetCurrentScreenTask;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import measurementapi.AnalyticsEventListener;
import measurementapi.AnalyticsInterface;

public final class MeasurementDelegate implements AnalyticsInterface {
    /**
     * Every method goes through this manager; nothing else is held here.
     */
    public final MeasurementManager delegate;

    public MeasurementDelegate(MeasurementManager delegate) {
        this.delegate = delegate;
    }

    @Override
    public final List getConditionalUserProperties(@Nullable String origin, @Nullable String namePrefix) {
        return delegate.getConditionalUserProperties(origin, namePrefix);
    }

    @Override
    public final void registerEventListener(AnalyticsEventListener analyticsEventListener) {
        delegate.registerEventListener(analyticsEventListener);
    }

    @Override
    public final Map getUserProperties(@Nullable String origin, @Nullable String namePrefix, boolean includeInternal) {
        return delegate.getUserProperties(origin, namePrefix, includeInternal);
    }

    @Override
    public final void setConditionalUserProperty(Bundle bundle) {
        MeasurementManager measurementManager = delegate;
        // Fails with NullPointerException on a null delegate before its executor field is read.
        Objects.requireNonNull(measurementManager);
        // The trailing 0 is passed to the task constructor unchanged, as in setUserId and
        // setCurrentScreen.
        measurementManager.executor.execute(new SetConditionalUserPropertyTask(measurementManager, bundle, 0));
    }

    @Override
    public final void logEvent(String origin, String name, Bundle params) {
        // Every event logged through this interface uses these fixed extra arguments: two true
        // flags and a null last argument.
        delegate.logEvent(origin, name, params, true, true, null);
    }

    @Override
    public final void setUserProperty(String origin, @Nullable String name, @Nullable Bundle bundle) {
        MeasurementManager measurementManager = delegate;
        Objects.requireNonNull(measurementManager);
        // Unlike the other three queued setters, this task takes no trailing int.
        measurementManager.executor.execute(new SetUserPropertyTask(measurementManager, origin, name, bundle));
    }

    @Override
    public final void unregisterEventListener(AnalyticsEventListener listener) {
        delegate.unregisterEventListener(listener);
    }

    @Override
    public final int getMaxUserProperties(String origin) {
        return delegate.getMaxUserProperties(origin);
    }

    @Override
    public final long getLastEventTime() {
        return delegate.getLastEventTime();
    }

    @Override
    @Nullable
    public final String getAppInstanceId() {
        return delegate.getAppInstanceId();
    }

    @Override
    @Nullable
    public final String getCurrentScreenName() {
        return delegate.getCurrentScreenName();
    }

    @Override
    @Nullable
    public final String getCurrentScreenClass() {
        return delegate.getCurrentScreenClass();
    }

    @Override
    @Nullable
    public final String getGmpAppId() {
        return delegate.getGmpAppId();
    }

    @Override
    public final void setUserId(String id) {
        MeasurementManager measurementManager = delegate;
        Objects.requireNonNull(measurementManager);
        // Queued rather than applied in place; the id is passed to the task as given.
        measurementManager.executor.execute(new SetUserIdTask(measurementManager, id, 0));
    }

    @Override
    public final void setCurrentScreen(String screenName) {
        MeasurementManager measurementManager = delegate;
        Objects.requireNonNull(measurementManager);
        // Only the screen name is passed; getCurrentScreenClass is not set by this call.
        measurementManager.executor.execute(new SetCurrentScreenTask(measurementManager, screenName, 0));
    }
}
