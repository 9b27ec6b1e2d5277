// Stand-in for the download library (download), which cannot be had here.
package download;

import com.hot.downloader.DownloadBean;
import com.hot.downloader.DownloadQuery;
import com.hot.downloader.DownloadRequest;

import java.util.List;

/**
 * Callbacks of DownloadManager, all on the main thread; each does nothing unless overridden.
 */
public abstract class DownloadListener {
    public String tag;

    public DownloadListener setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /** The request is added only if this calls callback.add. */
    public void onDownloadAddConfirm(DownloadRequest request, DownloadAddCallback callback) {
    }

    /** A Wi-Fi-only download off Wi-Fi waits until holder.task is resumed. */
    public void onDownloadNetworkConfirm(DownloadBean bean, NetworkConfirmHolder holder) {
    }

    public void onDownloadStatusChanged(DownloadBean bean) {
    }

    public void onDownloadProgressChanged(DownloadBean bean) {
    }

    public void onDownloadListLoaded(DownloadQuery query, List<DownloadBean> beans) {
    }
}
