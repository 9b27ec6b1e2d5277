/*
 * Asks for runtime permissions through PermissionManager and, when a request is denied, shows a
 * dialog offering to open the app's permission settings. requestPermission first checks the
 * permissions already held and calls the listener at once if all are granted; otherwise it starts
 * a request whose callback forwards to the listener, with the settings dialog shown before
 * onDenied. The class also holds the permission groups used by callers and a readability check for
 * file and content Uris.
 */
package sing.starmaker.downloader.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;

import common.ResUtil;

import java.io.File;
import java.io.IOException;

import permission.PermissionCallback;
import permission.PermissionManager;

import sing.starmaker.downloader.dialog.SCustomDialog;
import sing.starmakerinteractive.starmaker.downloader.R;

public class PermissionUtil {

    public static final String[] PERMISSION_RECORD_AUDIO = new String[]{
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Chosen once at class load: above S_V2 the media image and video read permissions are used,
     * otherwise external storage write and read.
     */
    public static final String[] PERMISSION_STORAGE = (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) ?
            new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
            } : new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public static final String[] PERMISSION_LOCATION = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    public interface PermissionListener {
        void onGranted();

        void onDenied();
    }

    /**
     * Every text and listener field is assigned on the dialog before trackShow() is called.
     */
    public static void gotoSettings(Activity activity) {
        SCustomDialog customDialog = new SCustomDialog();
        customDialog.context = activity;
        customDialog.messageText = ResUtil.getString(R.string.permission_reset_alert);
        customDialog.confirmListener = new SCustomDialog.CustomClickListener() {
            @Override
            public void onClick(SCustomDialog dialog) {
                try {
                    //Android 手机允许跳转到应用详情页的 
                    Intent intent = new Intent("com.android.setting.ACTION_GET_PERMISSION_DETAILS");
                    intent.putExtra("packagename", activity.getPackageName());
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent);
                    } else {
                        Intent settingsIntent = new Intent();
                        settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        settingsIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(settingsIntent);
                    }
                } catch (Exception e) {
                    //如果上面异常，就跳转到系统设置页面 
                    Intent settingsIntent = new Intent();
                    // Any exception from the first attempt falls back to the standard application
                    // details screen.
                    settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    settingsIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(settingsIntent);
                }
                // Reached after either navigation path, so the dialog closes once settings are
                // opened.
                dialog.dismiss();
            }
        };
        customDialog.confirmText = ResUtil.getString(R.string.base_settings);
        customDialog.cancelListener = new SCustomDialog.CustomClickListener() {
            @Override
            public void onClick(SCustomDialog dialog) {
                dialog.dismiss();
            }
        };
        customDialog.cancelText = ResUtil.getString(R.string.base_cancel);
        customDialog.trackShow();
    }

    /**
     * A file Uri is readable when its path exists; a content Uri when a read-only descriptor
     * opens, the descriptor being closed at once by try-with-resources; any other scheme returns
     * true. An IOException from either check gives false.
     */
    public static boolean isFileUriCanRead(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        try {
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                return new File(uri.getPath()).exists();
            } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                try (ParcelFileDescriptor descriptor = resolver.openFileDescriptor(uri, "r")) {
                    return true;
                }
            } else {
                return true;
            }
        } catch (IOException exception) {
        }
        return false;
    }

    /**
     * Returns true only when everything was already granted at call time; false means a request
     * was started and the result arrives later through the listener.
     */
    public static boolean requestPermission(Activity activity, String[] permissions, PermissionListener listener) {
        if (PermissionManager.getInstance().hasPermissions(activity, permissions)) {
            if (listener != null) {
                listener.onGranted();
            }
            return true;
        } else {
            PermissionManager.getInstance().requestPermissions(activity, permissions, new PermissionCallback() {
                @Override
                public void onGranted() {
                    if (listener != null) {
                        listener.onGranted();
                    }
                }

                @Override
                public void onDenied(String message) {
                    // The settings dialog is shown first, then the caller's onDenied, which is
                    // skipped when the listener is null.
                    gotoSettings(activity);
                    if (listener != null) {
                        listener.onDenied();
                    }
                }
            });
            return false;
        }
    }
}
