// Stand-in for the User Messaging Platform SDK (com.google.android.ump), which cannot be had here.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Entry point of the consent SDK.
 */
public class UserMessagingPlatform {
    /**
     * The stand-in shows no form: the listener hears a dismissal without error on the main looper.
     */
    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
