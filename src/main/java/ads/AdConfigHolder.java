package ads;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * The interstitial set by InterstitialLoader, and the native ad slot the exit pages show.
 */
public class AdConfigHolder {
    public static InterstitialAd interstitialAd;
    public static AdSlot adSlot;

    public static boolean canShowAd() {
        return interstitialAd != null;
    }

    public static void showInterstitial(Activity activity) {
        InterstitialAd ad = interstitialAd;
        if (ad != null) {
            ad.show(activity);
        }
    }

    /**
     * The file's bytes, or null when it is absent or unreadable.
     */
    public static byte[] toBytes(String path) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            byte[] bytes = new byte[(int) file.length()];
            in.readFully(bytes);
            return bytes;
        } catch (IOException e) {
            return null;
        }
    }
}
