// Stand-in for the maker's cross-promotion library (com.mobile.adx), which cannot be had here.
package d4;

/**
 * One promoted app: its package, title, description and icon (base64 data, or a file path).
 */
public class NativeAdInfo {
    public String packageName;
    public String title;
    public String dec;
    public String icon64;
    public String icon;
}
