// Stand-in for the download library (com.hot.downloader), which cannot be had here.
package com.hot.downloader;

import download.DownloadListener;

/**
 * One download asked of DownloadManager.add.
 */
public class DownloadRequest {
    public String url;
    /** Target file; a relative path is taken inside the configured savePath. */
    public String filePath;
    /** Shown name; filled from filePath when empty. */
    public String fileName;
    /** Caller data kept in the bean's extra (infoData first, else extraData). */
    public String infoData;
    public String extraData;
    public String mimeType;
    /** Asked to confirm the add; also told of this download's changes. */
    public DownloadListener downloadListener;
    /** Replace an existing file at filePath. */
    public boolean overwrite;

    public DownloadRequest(String url) {
        this.url = url;
    }
}
