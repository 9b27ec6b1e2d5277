/*
 * One shared instance checks and requests runtime permissions under a fixed request code.
 * requestPermissions stores a single callback. onRequestPermissionsResult, which the activity must
 * forward, hands that callback the outcome once and then clears it, so a later result with no
 * stored callback is ignored.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for runtime permissions. The activity routes its results back through
 * onRequestPermissionsResult; only the latest request keeps its callback.
 */
public class PermissionManager {
    public static final int REQUEST_CODE = 1001;
    private static final PermissionManager INSTANCE = new PermissionManager();

    private PermissionCallback callback;

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            // An empty permissions array counts as all granted, because the loop never runs.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        this.callback = callback;
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    /**
     * Called by the activity; an empty result (the request was cancelled) counts as denied.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback cb = callback;
        if (requestCode != REQUEST_CODE || cb == null) {
            return;
        }
        // The callback is cleared before it is called, so a callback that starts a new request
        // keeps the callback set by that request.
        callback = null;
        if (grantResults.length == 0) {
            cb.onDenied("");
            return;
        }
        // Only the first refusal is reported: results {GRANTED, DENIED, DENIED} for permissions A,
        // B and C pass B to onDenied.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                cb.onDenied(permissions[i]);
                return;
            }
        }
        cb.onGranted();
    }
}
