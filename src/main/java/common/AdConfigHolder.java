package common;

import android.text.TextUtils;
import android.view.View;

import com.mobile.utils.SPUtils;

import java.util.Locale;

/**
 * Ad show counters kept in SPUtils: key holds the time of the first show, key + "_count" the
 * number of shows since then.
 */
public class AdConfigHolder {

    public static long getTimestamp(String key) {
        return SPUtils.getLong(key);
    }

    public static void resetCount(String key) {
        SPUtils.remove(key);
        SPUtils.remove(key + "_count");
    }

    public static boolean isCountReached(String key, int limit) {
        return SPUtils.getLong(key + "_count") >= limit;
    }

    public static void increaseCount(String key) {
        if (SPUtils.getLong(key) == 0) {
            SPUtils.put(key, System.currentTimeMillis());
        }
        SPUtils.put(key + "_count", SPUtils.getLong(key + "_count") + 1);
    }

    /**
     * True when the current locale lays out right to left.
     */
    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
