package ads;

/**
 * Told whether a native ad loaded.
 */
public interface AdCallback {
    void onAdFailed();

    void onAdLoaded();
}
