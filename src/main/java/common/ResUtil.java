/*
 * Reads strings, colours and layouts through the context held by AppConfigHolder, so those calls
 * fail until that context is set; it also hashes bytes to hex and tests collections for emptiness.
 */
package common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import config.AppConfigHolder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;

/**
 * Resources read through the app context.
 */
public class ResUtil {

    public static Context getContext() {
        return AppConfigHolder.getInstance().context;
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    /**
     * Inflates the layout with no parent.
     */
    public static View inflate(int layoutId) {
        // With a null parent, the root layout params from the XML are not applied; whoever adds
        // the view must supply them.
        return LayoutInflater.from(getContext()).inflate(layoutId, null);
    }

    /**
     * MD5 of the bytes as 32 lower-case hex characters.
     */
    public static String hashBytes(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                // b & 0xFF maps the signed byte to 0..255 so that -1 prints as "ff", and %02x pads
                // 0x0a to "0a"; the 16 digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MessageDigest must support MD5 on every Java platform, so this path is not expected;
            // it is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * True for a null or empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
