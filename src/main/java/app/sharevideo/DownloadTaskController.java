package app.sharevideo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import model.VideoInfo;

/**
 * Finds the recording behind a share link; found recordings are cached by link.
 */
public abstract class DownloadTaskController {
    public static final Map<String, VideoInfo> videoInfoCache = Collections.synchronizedMap(new HashMap<String, VideoInfo>());

    public void cacheVideoInfo(String url, VideoInfo info) {
        videoInfoCache.put(url, info);
    }

    public void load(String url) {
        parseUrl(url);
    }

    public abstract void parseUrl(String url);

    public abstract void release();
}
