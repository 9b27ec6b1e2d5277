// Stand-in for the maker's ad library (com.mobile.ads), which cannot be had here.
package l4;

import android.graphics.drawable.Drawable;

/**
 * Settings of the ad library.
 */
public class AdConfig {
    public AdConfig(Builder builder) {
    }

    public static class Builder {
        public boolean test;
        public Drawable placeholder;
        public boolean enableCache;
    }
}
