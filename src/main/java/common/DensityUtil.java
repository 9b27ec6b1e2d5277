package common;

import android.util.DisplayMetrics;

/**
 * Screen size and dp conversion from the app context's display metrics.
 */
public class DensityUtil {

    private static DisplayMetrics metrics() {
        return ResUtil.getContext().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /**
     * dp to pixels, rounded.
     */
    public static int dp(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }
}
