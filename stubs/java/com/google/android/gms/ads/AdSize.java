// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which cannot be had here.
package com.google.android.gms.ads;

/**
 * Banner sizes.
 */
public class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
