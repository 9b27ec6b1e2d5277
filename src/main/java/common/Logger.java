/*
 * Every public method goes through print with a fixed priority; print drops anything below
 * logLevel and writes the rest under one tag.
 */
package common;

import android.util.Log;

/**
 * Logcat output; messages below logLevel are dropped.
 */
public class Logger {
    private static final String TAG = "AppLog";

    /**
     * An android.util.Log priority.
     */
    public static int logLevel = Log.VERBOSE;

    public static void d(String msg) {
        print(Log.DEBUG, msg);
    }

    public static void debug(String msg) {
        print(Log.DEBUG, msg);
    }

    public static void info(String msg) {
        print(Log.INFO, msg);
    }

    public static void log(String msg) {
        print(Log.DEBUG, msg);
    }

    public static void error(Throwable e) {
        print(Log.ERROR, Log.getStackTraceString(e));
    }

    public static void logError(Throwable e) {
        print(Log.ERROR, Log.getStackTraceString(e));
    }

    private static void print(int priority, String msg) {
        // Log priorities rise from VERBOSE (2) to ASSERT (7); with logLevel set to INFO (4), a
        // debug message (3) is dropped and an error (6) prints.
        if (priority >= logLevel) {
            // String.valueOf prints a null message as "null" instead of passing null to
            // Log.println.
            Log.println(priority, TAG, String.valueOf(msg));
        }
    }
}
