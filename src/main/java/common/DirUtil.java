package common;

import android.content.Context;
import android.text.TextUtils;

import com.mobile.utils.SPUtils;

import java.io.File;

import sing.starmakerinteractive.starmaker.downloader.R;

public class DirUtil {

    /**
     * The app-specific external "download" folder, or the files folder when there is no
     * external storage.
     */
    public static String getDownloadPath() {
        Context context = ResUtil.getContext();
        File dir = context.getExternalFilesDir("download");
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    public static boolean isReady() {
        return new File(getDownloadPath()).isDirectory();
    }

    public static void prepare() {
        new File(getDownloadPath()).mkdirs();
    }

    /**
     * The chosen language name, or the device-language label when none is stored.
     */
    public static String getCurrentLanguage() {
        String language = SPUtils.getString("language_name", "");
        if (TextUtils.isEmpty(language)) {
            return ResUtil.getString(R.string.settings_language_device_language);
        }
        return language;
    }
}
