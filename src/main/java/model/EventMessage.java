package model;

import android.os.Bundle;

/**
 * An event posted through the event bus: an id and optional text, object and bundle.
 */
public class EventMessage {
    private final int id;
    private final String msg;
    private final Object obj;
    private final Bundle bundle;

    public EventMessage(int id, String msg, Object obj, Bundle bundle) {
        this.id = id;
        this.msg = msg;
        this.obj = obj;
        this.bundle = bundle;
    }

    public int getId() {
        return id;
    }

    public Object getObj() {
        return obj;
    }
}
