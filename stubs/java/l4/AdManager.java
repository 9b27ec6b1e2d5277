// Stand-in for the maker's ad library (com.mobile.ads), which cannot be had here.
package l4;

/**
 * Entry point of the ad library; the stand-in only keeps the settings.
 */
public class AdManager {
    public static AdConfig config;

    public static void init(AdConfig adConfig) {
        config = adConfig;
    }
}
