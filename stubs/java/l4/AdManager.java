// Stand-in for the maker's ad library (com.mobile.ads), which cannot be had here.
package l4;

/**
 * Entry point of the ad library; the stand-in has nothing to set up.
 */
public class AdManager {
    public static void init(AdConfig adConfig) {
    }
}
