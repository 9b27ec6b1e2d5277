// Stand-in for the maker's preferences library (com.mobile.utils), which cannot be had here.
package com.mobile.utils;

import android.content.Context;
import android.content.SharedPreferences;

import config.AppConfigHolder;

/**
 * Settings kept in one SharedPreferences file of the app context.
 */
public class SPUtils {
    private static SharedPreferences prefs() {
        return AppConfigHolder.getInstance().context.getSharedPreferences("sp_utils", Context.MODE_PRIVATE);
    }

    public static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void put(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void put(String key, float value) {
        prefs().edit().putFloat(key, value).apply();
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
