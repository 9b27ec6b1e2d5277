package common;

import android.app.Activity;
import android.content.Context;

public class ContextUtils {

    /**
     * An Activity must be alive; any other non-null context counts as available.
     */
    public static boolean isAvailable(Context context) {
        if (context instanceof Activity) {
            return ActivityUtils.isAlive((Activity) context);
        }
        return context != null;
    }
}
