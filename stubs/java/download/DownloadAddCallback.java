// Stand-in for the download library (download), which cannot be had here.
package download;

import com.hot.downloader.DownloadRequest;

/**
 * Given to onDownloadAddConfirm to add the request or drop it.
 */
public interface DownloadAddCallback {
    /** Returns the new id, -1 when the file exists and overwrite is off, -2 when space is short. */
    int add(DownloadRequest request);

    void cancel();
}
