package model;

import android.os.Bundle;

/**
 * An event posted through the event bus: an id and an optional object (its text and bundle are not kept).
 */
public class EventMessage {
    private final int id;
    private final Object obj;

    public EventMessage(int id, String msg, Object obj, Bundle bundle) {
        this.id = id;
        this.obj = obj;
    }

    public int getId() {
        return id;
    }

    public Object getObj() {
        return obj;
    }
}
