// Stand-in for the download library (download), which cannot be had here.
package download;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import a4.PlayerAction;

import com.hot.downloader.DownloadBean;
import com.hot.downloader.DownloadConfig;
import com.hot.downloader.DownloadManager;

import java.io.File;
import java.net.URI;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Small helpers of the download library.
 */
public class DownloadHelper {
    public static final Pattern URL_PATTERN = Patterns.WEB_URL;

    /** The file in the save folder; only the name until init ran (the manager resolves it then). */
    public static String toLocalPath(String name) {
        DownloadConfig config = DownloadManager.getInstance().config;
        return config == null ? name : new File(config.savePath, name).getPath();
    }

    public static String guessFileName(String url, String contentDisposition, String mimeType) {
        return URLUtil.guessFileName(url, contentDisposition, mimeType);
    }

    /** The type for the path's extension, or null. */
    public static String getMimeType(String path) {
        int dot = path.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    public static boolean isWifi() {
        Context context = DownloadManager.getInstance().context;
        if (context == null) {
            return false;
        }
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** For example 1536 gives "1.5 KB". */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < 3) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %cB", value, "KMGT".charAt(unit));
    }

    /** Opens the player on the bean's file. */
    public static void play(Context context, DownloadBean bean) {
        File file = new File(URI.create(bean.fileUri));
        Intent intent = new Intent(PlayerAction.action);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("videoUrl", file.getAbsolutePath());
        intent.putExtra("videoTitle", file.getName());
        context.startActivity(intent);
    }
}
