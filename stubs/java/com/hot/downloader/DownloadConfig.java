// Stand-in for the download library (com.hot.downloader), which cannot be had here.
package com.hot.downloader;

/**
 * Settings handed to DownloadManager.init.
 */
public class DownloadConfig {
    /** Folder that relative file paths are resolved against. */
    public String savePath;
    /** When set, a download off Wi-Fi waits for the listener's network confirmation. */
    public boolean wifiOnly;
    public boolean debug;
    /** How many downloads run at once. */
    public int maxTaskCount;
    /** Kept for the caller; each download uses one connection. */
    public int threadCount;
}
