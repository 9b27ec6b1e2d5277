/*
 * Builds a default Google Mobile Ads request; nothing is set on the builder.
 */
package adrequest;

import com.google.android.gms.ads.AdRequest;

public class AdRequestFactory {

    public static AdRequest create() {
        return new AdRequest.Builder().build();
    }
}
