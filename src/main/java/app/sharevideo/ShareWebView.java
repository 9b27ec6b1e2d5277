/*
 * Hosts a script-enabled WebView and turns share links into VideoInfo objects posted as crawler
 * events. parseUrl is the entry point: it reposts a cached result, sends short links through
 * RedirectResolver, which calls parseUrl again with the redirect target, or else builds a
 * share-detail API request whose listener fills in a VideoInfo. OnVideoFound is the page-script
 * path, and it reports at most one video until release clears the flag. Both paths cache results
 * under currentUrl, so parseUrl must set it before any result arrives.
 */
package app.sharevideo;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mobile.utils.SPUtils;

import async.CallbackWrapper;
import async.ConvertTask;
import async.Converter;

import http.ShareDetailManager;
import http.ShareDetailRequest;
import http.ShareDetailTask;

import common.Logger;

import sing.starmaker.downloader.constant.EventConstants;
import sing.starmaker.downloader.utils.EventUtil;

import model.VideoInfo;

import java.util.HashMap;
import java.util.Map;

public class ShareWebView extends DownloadTaskController {

    public final ViewGroup container;
    public final Context context;

    public WebView webView;
    /**
     * Set by the first script report that has a source; later script reports are then ignored
     * until release clears it.
     */
    public boolean videoReported = false;
    /**
     * Last url passed to parseUrl, used as the cache key and as VideoInfo.url. For a short link it
     * ends up holding the redirect target.
     */
    public String currentUrl = "";

    public ShareWebView(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;

        // Empties the container first so it holds only this WebView.
        container.removeAllViews();
        webView = new WebView(context);
        container.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                              ViewGroup.LayoutParams.MATCH_PARENT));

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setNeedInitialFocus(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setEnableSmoothTransition(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Web databases are kept in the app's private "db" directory.
        String dir = webView.getContext().getDir("db", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(dir);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        WebView.setWebContentsDebuggingEnabled(false);
        // Exposes this object to page script as "phoenix"; only methods marked
        // @JavascriptInterface, here OnVideoFound, can be called from script.
        webView.addJavascriptInterface(this, "phoenix");
    }

    /**
     * Called from page script with a JSON string. An empty string or the literal "null" is
     * ignored, and parse errors are caught and printed, so a script call never throws back into
     * the page.
     */
    @JavascriptInterface
    public void OnVideoFound(String event) {
        Logger.debug("OnVideoFound == == " + event);
        try {
            if (TextUtils.isEmpty(event) || TextUtils.equals(event, "null")) {
                return;
            }
            JSONObject parse = JSON.parseObject(event);
            if (parse != null) {
                VideoInfo videoInfo = new VideoInfo();
                videoInfo.avatar = parse.getString("avatar");
                videoInfo.content = parse.getString("content");
                videoInfo.name = parse.getString("name");
                videoInfo.poster = parse.getString("poster");
                videoInfo.source = parse.getString("source");
                videoInfo.type = parse.getString("type");
                videoInfo.url = currentUrl;
                // Only an entry with a source counts, and only the first one: a later call with a
                // source is logged but neither cached nor posted.
                if (!TextUtils.isEmpty(videoInfo.source) && !videoReported) {
                    videoReported = true;
                    cacheVideoInfo(currentUrl, videoInfo);
                    EventUtil.post(EventConstants.EVT_CRAWLER_ITEM, videoInfo);
                }
                Logger.info("value====" + event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void parseUrl(String url) {
        // Set before the cache check so that the redirect path, the API listener and script
        // reports all key on this url.
        currentUrl = url;
        // A cached result is reposted at once with no network work.
        if (videoInfoCache.containsKey(url)) {
            EventUtil.post(EventConstants.EVT_CRAWLER_ITEM, videoInfoCache.get(url));
            return;
        }
        if (url.contains("tmx28.app")) {
            // Short links are resolved in the background through their redirect target
            Converter converter = Converter.getInstance();
            RedirectResolver resolver = new RedirectResolver(this, url);
            CallbackWrapper callback = new CallbackWrapper(converter, resolver);
            Converter.executor.execute(new ConvertTask(converter, callback, resolver));
            return;
        }
        // Splits the query into pairs. For "...?sm_id=5&x&k=a=b" only sm_id=5 is kept, because
        // pieces without exactly one '=' are dropped, and a repeated key keeps its last value.
        // Without a '?' the whole url is parsed as the query.
        Map<String, String> query = new HashMap<>();
        int pos = url.indexOf("?");
        if (pos > -1) {
            url = url.substring(pos + 1);
        }
        if (!TextUtils.isEmpty(url)) {
            String[] values = url.split("&");
            for (int i = 0; i < values.length; i++) {
                String val = values[i];
                String[] entry = val.split("=");
                if (entry.length == 2) {
                    query.put(entry[0], entry[1]);
                }
            }
        }
        String params = "";
        if (query.containsKey("from_sid")) {
            params = "from_sid=" + query.get("from_sid");
        }
        // If both sender keys are present, from_user_id replaces from_sid, so params carries at
        // most one of them.
        if (query.containsKey("from_user_id")) {
            params = "from_user_id=" + query.get("from_user_id");
        }
        String sm_id = "";
        if (query.containsKey("sm_id")) {
            sm_id = query.get("sm_id");
        }
        String recording_id = "";
        if (query.containsKey("recordingId")) {
            recording_id = query.get("recordingId");
        }
        // The host comes from preferences with a built-in default, and the first %s is filled with
        // the current time in seconds.
        String host = SPUtils.getString("share_api_host", "https://api.starmakerstudios.com") + "/web/sm/share/detail?ts=%s&";
        String detailUrl;
        // With sm_id=5 and params "from_sid=9" this gives
        // host/web/sm/share/detail?ts=T&sm_id=5&from_sid=9. Without sm_id the recording id is
        // used, which is empty if absent, and empty params leave a trailing '&'.
        if (!TextUtils.isEmpty(sm_id)) {
            detailUrl = String.format(host + "sm_id=%s&%s", System.currentTimeMillis() / 1000, sm_id, params);
        } else {
            detailUrl = String.format(host + "recording_id=%s&%s", System.currentTimeMillis() / 1000, recording_id, params);
        }
        // Creates the shared manager lazily with double-checked locking, so concurrent callers
        // still get a single instance.
        if (ShareDetailManager.instance == null) {
            synchronized (ShareDetailManager.class) {
                if (ShareDetailManager.instance == null) {
                    ShareDetailManager.instance = new ShareDetailManager();
                }
            }
        }
        ShareDetailManager manager = ShareDetailManager.instance;
        ShareDetailRequest.ShareDetailListener listener = new ShareDetailRequest.ShareDetailListener() {
            @Override
            public void onResult(boolean success, String result) {
                // A failed request or an answer without "sm" shows nothing; DetectFailedTask reports it.
                JSONObject body = success ? JSON.parseObject(result) : null;
                JSONObject data = body == null ? null : body.getJSONObject("sm");
                if (data == null) return;
                // A "record" object takes priority over the first entry of "videos". With neither,
                // an empty VideoInfo is still cached and posted.
                JSONObject track = data.getJSONObject("record");
                JSONObject video = null;
                if (data.containsKey("videos")) {
                    video = data.getJSONArray("videos").getJSONObject(0);
                }
                VideoInfo videoInfo = new VideoInfo();
                if (track != null) {
                    String title = track.getJSONObject("song").getString("title");
                    JSONObject recording = track.getJSONObject("recording");
                    String type = recording.getString("media_type");
                    String desc = recording.getString("recording_desc");
                    videoInfo.source = recording.getString("media_url");
                    videoInfo.poster = recording.getString("cover_image");
                    videoInfo.content = desc;
                    videoInfo.name = track.getJSONObject("user").getString("name");
                    videoInfo.avatar = track.getJSONObject("user").getString("profile_image");
                    videoInfo.type = type.contains("video") ? "video" : "audio";
                    // The song title overwrites the recording description set above, so content
                    // ends up as the title.
                    videoInfo.content = title;
                } else if (video != null) {
                    String videoUrl = video.getString("media_url");
                    String audioUrl = video.getString("audio_url");
                    // Prefers the video url and falls back to the audio url, which may itself be
                    // null; type follows whichever was chosen.
                    if (!TextUtils.isEmpty(videoUrl)) {
                        videoInfo.source = videoUrl;
                        videoInfo.type = "video";
                    } else {
                        videoInfo.source = audioUrl;
                        videoInfo.type = "audio";
                    }
                    videoInfo.poster = video.getString("cover_url");
                    videoInfo.name = data.getJSONObject("user").getString("name");
                    videoInfo.avatar = data.getJSONObject("user").getString("profile_image");
                    videoInfo.content = data.getString("raw_text");
                }
                // Caches under currentUrl as it stands when the response arrives, not when the
                // request was made.
                cacheVideoInfo(currentUrl, videoInfo);
                EventUtil.post(EventConstants.EVT_CRAWLER_ITEM, videoInfo);
            }
        };
        ShareDetailRequest request = new ShareDetailRequest();
        request.url = detailUrl;
        request.params = null;
        request.listener = listener;
        request.isPost = false;
        request.headers = null;
        request.tag = null;
        // Skip requests that are already queued or have no url
        if (!manager.requests.contains(request) && request.url != null) {
            manager.requests.add(request);
            manager.executor.execute(new ShareDetailTask(manager, request));
        }
        Logger.debug("execute2 url==" + detailUrl);
    }

    @Override
    public void release() {
        // Destroys the WebView, so this object can load no more pages, and clears the report flag.
        webView.destroy();
        videoReported = false;
    }
}
