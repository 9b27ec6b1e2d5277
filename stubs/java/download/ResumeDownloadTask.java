// Stand-in for the download library (download), which cannot be had here.
package download;

import com.hot.downloader.DownloadManager;

/**
 * Resumes the given paused or failed downloads.
 */
public class ResumeDownloadTask implements Runnable {
    public final DownloadManager manager;
    public final int[] ids;

    public ResumeDownloadTask(DownloadManager manager, int[] ids) {
        this.manager = manager;
        this.ids = ids;
    }

    @Override
    public void run() {
        for (int id : ids) {
            manager.download(id, null);
        }
    }
}
