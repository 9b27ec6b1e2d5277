// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which cannot be had here.
package com.google.android.gms.ads;

/**
 * The error a failed load reports.
 */
public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
