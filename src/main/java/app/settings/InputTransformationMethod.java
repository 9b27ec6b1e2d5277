/*
 * Each character found in getOriginal is displayed as the character at the same index in
 * getReplacement.
 */
package app.settings;

import android.text.method.ReplacementTransformationMethod;

import sing.starmaker.downloader.activity.settings.DeveloperActivity;

/**
 * Shows the input upper-cased; the text itself is left as typed.
 */
public class InputTransformationMethod extends ReplacementTransformationMethod {
    /**
     * LOWER and UPPER pair up by index, so both must keep the same length and order; characters
     * outside a to z display unchanged.
     */
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    public InputTransformationMethod(DeveloperActivity activity) {
    }

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
