package y5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import sing.starmaker.downloader.utils.ChangeLanguageUtil;

/**
 * Re-applies the chosen language when the device locale changes.
 */
public class LocaleChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ChangeLanguageUtil.updateLanguage(context.getApplicationContext());
    }
}
