package permission;

/**
 * Outcome of a permission request.
 */
public interface PermissionCallback {
    void onGranted();

    /**
     * message names the first permission that was refused.
     */
    void onDenied(String message);
}
