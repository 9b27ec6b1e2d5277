package sing.starmaker.downloader.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.hot.downloader.DownloadBean;

import common.DirUtil;

import config.AppConfigHolder;

import download.DownloadHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers for downloads and converted audio.
 */
public class FileUtil {

    /**
     * Path of name inside the "audio" folder of the download folder, which is created if needed.
     */
    public static String getAudioPath(String name) {
        File dir = new File(DirUtil.getDownloadPath(), "audio");
        dir.mkdirs();
        return new File(dir, name).getAbsolutePath();
    }

    /**
     * Readable size of the file, for example "1.2 MB".
     */
    public static String getFileSize(File file) {
        return DownloadHelper.formatSize(file.length());
    }

    /**
     * A content: Uri for the file that other apps may read, from the app's FileProvider.
     */
    public static Uri file2Uri(String path) {
        Context context = AppConfigHolder.getInstance().context;
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    /**
     * Copies a finished download from app storage into the public Downloads collection, then marks
     * the bean copiedToPublic.
     */
    public static void copyPrivateToDownload(Context context, String path, String name, DownloadBean bean) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Downloads.DISPLAY_NAME, name);
        values.put(MediaStore.Downloads.MIME_TYPE, bean.mimeType);
        values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
        Uri uri = context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            throw new IOException("no Downloads entry for " + name);
        }
        try (InputStream in = new FileInputStream(path);
             OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        }
        bean.copiedToPublic = true;
    }
}
