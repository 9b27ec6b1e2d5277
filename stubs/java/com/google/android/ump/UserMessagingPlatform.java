// Stand-in for the User Messaging Platform SDK (com.google.android.ump), which cannot be had here:
// its consent information answers UNKNOWN (what the service says before any consent update) unless a
// test sets another status, and its privacy form closes with no error.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Entry point of the consent SDK.
 */
public class UserMessagingPlatform {
    /** What the stand-in's consent information answers; only a test sets another status. */
    public static ConsentInformation.PrivacyOptionsRequirementStatus privacyOptionsRequirementStatus =
            ConsentInformation.PrivacyOptionsRequirementStatus.UNKNOWN;

    private static final ConsentInformation consentInformation = () -> privacyOptionsRequirementStatus;

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    /**
     * The stand-in shows no form: the listener hears a dismissal without error on the main looper.
     */
    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
