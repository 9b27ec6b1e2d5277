/*
 * Shows LENGTH_SHORT toasts on the context held by AppConfigHolder, so callers need no Context;
 * the resource overload resolves the string and passes it to the text overload.
 */
package sing.starmaker.downloader.widget;

import android.widget.Toast;

import config.AppConfigHolder;

/**
 * Short toasts on the app context.
 */
public class XToast {

    public static void showToast(int resId) {
        showToast(AppConfigHolder.getInstance().context.getString(resId));
    }

    public static void showToast(String text) {
        Toast.makeText(AppConfigHolder.getInstance().context, text, Toast.LENGTH_SHORT).show();
    }
}
