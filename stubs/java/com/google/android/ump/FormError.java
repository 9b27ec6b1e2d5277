// Stand-in for the User Messaging Platform SDK (com.google.android.ump), which cannot be had here.
package com.google.android.ump;

/**
 * An error of a consent form; the stand-in form never fails.
 */
public class FormError {
}
