/*
 * Sends app events by wrapping a code with an optional message, object and Bundle into an
 * EventMessage and posting it on the default EventBus. Every overload forwards to the
 * four-argument post, passing null for the parts it does not take.
 */
package sing.starmaker.downloader.utils;

import android.os.Bundle;

import reflect.cache.EventBus;

import model.EventMessage;

/**
 * 描述: 事件发送工具类
 */

public class EventUtil {

    /**
     * Code-only event: message, object and bundle are all null.
     */
    public static void post(int code) {
        post(code, null, null, null);
    }


    public static void post(int code, Bundle bundle) {
        post(code, null, null, bundle);
    }


    public static void post(int code, Object obj) {
        post(code, null, obj, null);
    }

    public static void post(int code, String msg) {
        post(code, msg, null, null);
    }


    public static void post(int code, String msg, Object obj) {
        post(code, msg, obj, null);
    }


    public static void post(int code, String msg, Bundle bundle) {
        post(code, msg, null, bundle);
    }


    /**
     * The parts are wrapped in one EventMessage and passed to EventBus.getDefault().post.
     */
    public static void post(int code, String msg, Object object, Bundle bundle) {

        EventMessage msgInfo = new EventMessage(code, msg, object, bundle);
        EventBus.getDefault().post(msgInfo);
    }


}
