/*
 * Reads and clears the system clipboard through the context that ResUtil holds, looking up the
 * ClipboardManager afresh on each call; when the service is missing, getText returns null and
 * clear does nothing.
 */
package common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

/**
 * The system clipboard, through the app context.
 */
public class ClipboardUtils {

    private static ClipboardManager manager() {
        return (ClipboardManager) ResUtil.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * Text of the first clip item, or null when the clipboard holds none.
     */
    public static String getText() {
        ClipboardManager cm = manager();
        ClipData clip = cm == null ? null : cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        // coerceToText turns a non-text item, such as a URI or intent, into text, so such a clip
        // still yields a string.
        CharSequence text = clip.getItemAt(0).coerceToText(ResUtil.getContext());
        return text == null ? null : text.toString();
    }

    public static void clear() {
        ClipboardManager cm = manager();
        if (cm == null) {
            return;
        }
        // clearPrimaryClip exists only from API 28; older versions get an empty plain-text clip
        // instead, so getText then returns "" rather than null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cm.clearPrimaryClip();
        } else {
            cm.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }
}
