package config;

import android.content.Context;

/**
 * Holds the app context; AppApplication sets it while it starts.
 */
public class AppConfigHolder {
    private static final AppConfigHolder INSTANCE = new AppConfigHolder();

    public volatile Context context;

    public static AppConfigHolder getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
