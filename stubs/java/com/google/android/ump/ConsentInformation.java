// Stand-in for the User Messaging Platform SDK (com.google.android.ump), which cannot be had here.
package com.google.android.ump;

/**
 * The user's consent state.
 */
public interface ConsentInformation {
    PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus();

    enum PrivacyOptionsRequirementStatus {
        UNKNOWN, NOT_REQUIRED, REQUIRED
    }
}
