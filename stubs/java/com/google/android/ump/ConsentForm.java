// Stand-in for the User Messaging Platform SDK (com.google.android.ump), which cannot be had here.
package com.google.android.ump;

/**
 * A consent form.
 */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
