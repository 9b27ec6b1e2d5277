// Stand-in for the download library (com.hot.downloader), which cannot be had here.
package com.hot.downloader;

/**
 * Asks DownloadManager.query for every bean, newest first.
 */
public class DownloadQuery {
}
