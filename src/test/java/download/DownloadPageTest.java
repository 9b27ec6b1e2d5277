/*
 * Robolectric tests for the download page in MainActivity. They cover pasting a link from the
 * clipboard and checking and parsing share links against the local ShareDetailServer. They also
 * cover following short links, the 20-second failure, and the WebView path for other hosts, whose
 * injected script is run here in Rhino. Reporting a bad link, the help screen, the two answer
 * shapes of the detail request and the remote reveal delay of the check dialog complete the set.
 * Before each test, open() grants storage, clears the static video cache and launches MainActivity
 * afresh, so an answer cached in one test cannot satisfy another.
 */
package download;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.hot.downloader.DownloadBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.sharevideo.DownloadTaskController;
import app.sharevideo.ShareWebView;
import app.sharevideo.SmuleDownloader;
import common.DirUtil;
import config.RemoteConfig;
import download.ui.ShowCheckVideoTask;
import http.ShareDetailManager;
import measurement.MeasurementManager;
import model.EventMessage;
import model.VideoInfo;
import reflect.cache.EventBus;
import share.ShareDetailServer;
import sing.starmaker.downloader.activity.ConvertActivity;
import sing.starmaker.downloader.activity.HowToUseActivity;
import sing.starmaker.downloader.activity.MainActivity;
import sing.starmaker.downloader.activity.MyFileListFragment;
import sing.starmaker.downloader.activity.download.DownloadFragment;
import sing.starmaker.downloader.analyze.AnalyticsUtil;
import sing.starmaker.downloader.constant.EventConstants;
import sing.starmaker.downloader.dialog.SCheckVideoDialog;
import sing.starmakerinteractive.starmaker.downloader.R;
import support.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The download page, driven from the launcher. */
public class DownloadPageTest extends AppTest {
    /**
     * Both are set anew by open() before each test.
     */
    MainActivity activity;
    DownloadFragment page;

    @Before
    public void open() {
        grantStorage();
        // videoInfoCache is static; clearing it makes each test's link go through the request
        // instead of a cached answer.
        DownloadTaskController.videoInfoCache.clear();
        activity = launch();
        page = (DownloadFragment) activity.pageAdapter.fragments.get(0);
    }

    static String link(String query) {
        // For example, link("recordingId=2001") is the server base URL, then SHARE_PAGE, then
        // ?recordingId=2001.
        return server.baseUrl() + ShareDetailServer.SHARE_PAGE + "?" + query;
    }

    static ClipboardManager clipboard() {
        return app().getSystemService(ClipboardManager.class);
    }

    /**
     * The field is filled before the click because the page reads it when the button is clicked.
     */
    void submit(String text) {
        page.et_url.setText(text);
        click(page.btn_download);
    }

    /** Waits for a new check dialog and its reveal after the default 8 s. */
    void awaitDialog() {
        // The previous dialog reference is kept so that a dialog left over from an earlier submit
        // does not satisfy the wait.
        SCheckVideoDialog last = page.checkVideoDialog;
        await(() -> {
            idleFor(500);
            return page.checkVideoDialog != last;
        });
        // 8000 ms is the delay that revealsAfterTheRemoteLoadingTime expects when loading_time is
        // 0 or 16.
        idleFor(8000);
        assertEquals(View.VISIBLE, page.checkVideoDialog.contentContainer.getVisibility());
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void pastesTheClipboardFromItsLink() {
        // The link is cut out of the surrounding text, so the field receives only the URL.
        clipboard().setPrimaryClip(ClipData.newPlainText("", "Listen to me! https://x.test/s?recordingId=1"));
        View paste = page.getView().findViewById(R.id.btn_parse);
        click(paste);
        assertEquals("https://x.test/s?recordingId=1", page.et_url.getText().toString());
        // With text already in the field, paste leaves it unchanged.
        page.et_url.setText("typed");
        click(paste);
        assertEquals("typed", page.et_url.getText().toString());
    }

    @Test
    public void downloadsAShareLink() {
        // A non-link clip is set so the test can see the page clear the clipboard after the
        // download.
        clipboard().setPrimaryClip(ClipData.newPlainText("", "x"));
        submit(link("recordingId=2001"));
        awaitDialog();
        assertEquals("Test Singer", page.checkVideoDialog.usernameView.getText().toString());
        assertEquals("Test Song", page.checkVideoDialog.contentView.getText().toString());
        click(page.checkVideoDialog.getDialog().findViewById(R.id.ll_download));
        await(() -> activity.getString(R.string.download_success).equals(toast()));
        DownloadBean row = activity.fileListFragment.downloadList.get(0);
        File file = new File(row.fileUri.substring("file:".length()));
        // 4096 bytes is the size of the server's media file, so this checks that the whole body
        // was written.
        assertEquals(4096, file.length());
        assertEquals(DirUtil.getDownloadPath(), file.getParent());
        assertTrue(row.extra.contains("song2001.mp4"));
        assertEquals(View.GONE, page.download_task_view.getVisibility());
        assertTrue(page.et_url.getText().toString().isEmpty());
        assertNull(clipboard().getPrimaryClip());
        // The history check: the same link again is refused.
        submit(link("recordingId=2001"));
        assertEquals(activity.getString(R.string.has_downloaded), toast());
        assertEquals("", page.et_url.getText().toString());
    }

    @Test
    public void followsAShortLink() {
        // The short path on the test server leads to the share page for recordingId 2002, whose
        // m4a source is used; the cache key is that resolved share link, not the short link.
        submit(server.baseUrl() + "/tmx28.app/def34");
        awaitDialog();
        assertEquals("Other Singer", page.checkVideoDialog.usernameView.getText().toString());
        assertEquals(server.baseUrl() + "/media/song2002.m4a", page.checkVideoDialog.downloadItem.source);
        assertTrue(DownloadTaskController.videoInfoCache.containsKey(link("recordingId=2002")));
    }

    @Test
    public void unknownLinkFailsAfter20Seconds() {
        // With report_error_switch on, the failure also shows warningView.
        RemoteConfig.values.put("report_error_switch", true);
        // 9999 is unknown (404); 2003 was removed: its answer has no "sm".
        for (String id : new String[] {"9999", "2003"}) {
            ShadowToast.reset();
            clipboard().setPrimaryClip(ClipData.newPlainText("", "x"));
            submit(link("recordingId=" + id));
            // After the detail request finishes, time advances just short of 20 s, with no dialog
            // and the button still hidden; the last 100 ms reaches 20000 ms and brings the failure
            // toast.
            await(() -> ShareDetailManager.instance.requests.isEmpty());
            idleFor(19900);
            assertNull(page.checkVideoDialog);
            assertEquals(View.GONE, page.btn_download.getVisibility());
            idleFor(100);
            assertEquals(View.VISIBLE, page.btn_download.getVisibility());
            assertEquals(activity.getString(R.string.detect_failed), toast());
            assertEquals(View.VISIBLE, page.warningView.getVisibility());
            // Each failure clears the clipboard, so the loop sets a clip again before every
            // submit.
            assertNull(clipboard().getPrimaryClip());
        }
    }

    /** A page with one {@code tag} element playing {@code file} and a singer block, as the script reads them. */
    static final String PAGE = "var console={log:function(){}};function setTimeout(){}function clearTimeout(){}"
            + "var media={poster:'%1$s/cover/2002.png',src:'%1$s/cover/2002.png',getElementsByTagName:function(){return [{src:'%1$s/media/%3$s'}]}};"
            + "var singer={getElementsByClassName:function(c){return [{avatar:{style:{backgroundImage:'url(\"%1$s/avatar/2001.png\")'}},"
            + "name:{textContent:'Web Singer'},content:{textContent:'%2$s'}}[c]]}};"
            + "var document={querySelector:function(s){return {'%2$s':media,'.singer-info':singer,'.audio-poster':media}[s]||null}};";

    /**
     * A smule.com recording URL goes to the WebView task instead of the share request; the URL is
     * checked as the WebView's last load.
     */
    SmuleDownloader openPage(String tag) {
        String url = "https://www.smule.com/recording/" + tag;
        submit(url);
        // For this host taskController must be a SmuleDownloader; otherwise the cast fails.
        SmuleDownloader spider = (SmuleDownloader) page.taskController;
        assertEquals(url, shadowOf(spider.webView).getLastLoadedUrl());
        return spider;
    }

    /** As the WebView would: the page's icon arrives, and two seconds later the client's script runs on the page. */
    static void runScript(SmuleDownloader spider, String tag, String file) {
        WebView web = spider.webView;
        // After onReceivedIcon is called as the WebView would call it, 2 s of looper time lets the
        // client inject its script, which is then read back as the last evaluated JavaScript.
        shadowOf(web).getWebChromeClient().onReceivedIcon(web, null);
        idleFor(2000);
        // Rhino runs the page objects from PAGE and then the injected script in one scope, so
        // calls the script makes on phoenix reach methods of the spider.
        Context js = Context.enter();
        try {
            Scriptable scope = js.initStandardObjects();
            ScriptableObject.putProperty(scope, "phoenix", Context.javaToJS(spider, scope));
            // %1$s is the server base URL, %2$s is the tag used both as the selector and as the
            // content text, and %3$s is the media file name.
            js.evaluateString(scope, String.format(PAGE, server.baseUrl(), tag, file), "page", 1, null);
            js.evaluateString(scope, shadowOf(web).getLastEvaluatedJavascript(), "script", 1, null);
        } finally {
            // Context.exit must pair with enter even if an evaluation throws, or the thread keeps
            // its Rhino context.
            Context.exit();
        }
    }

    /**
     * rows is the expected file-list size after this download, one more each time.
     */
    void downloadFromDialog(int rows) {
        awaitDialog();
        assertEquals("Web Singer", page.checkVideoDialog.usernameView.getText().toString());
        click(page.checkVideoDialog.getDialog().findViewById(R.id.ll_download));
        await(() -> activity.fileListFragment.downloadList.size() == rows);
    }

    MyFileListFragment.DownloadHolder row(int position) {
        idle();
        // Each row's holder is stored as its view tag; idling first lets the list lay out its
        // children.
        return (MyFileListFragment.DownloadHolder) activity.fileListFragment.lv_download_list.getChildAt(position).getTag();
    }

    @Test
    public void otherHostsLinkGoesThroughTheWebPage() {
        SmuleDownloader spider = openPage("video");
        // A null answer and an answer without a source are both ignored, so nothing enters the
        // cache.
        spider.OnVideoFound("null");
        spider.OnVideoFound("{\"name\":\"No Source\"}");
        assertTrue(DownloadTaskController.videoInfoCache.isEmpty());
        runScript(spider, "video", "song2001.mp4");
        downloadFromDialog(1);
        runScript(openPage("audio"), "audio", "song2002.m4a");
        downloadFromDialog(2);
        // Row 1 holds the later audio download and row 2 the earlier video.
        assertEquals(R.drawable.my_file_audio, shadowOf(row(1).iv_status.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.my_file_video, shadowOf(row(2).iv_status.getDrawable()).getCreatedFromResId());
        row(2).iv_my_file_more.performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        idle();
        // Menu item 1 opens ConvertActivity for the video row; tv_content shows video because PAGE
        // uses the tag as the content text.
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        idleFor(300);
        Intent convert = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ConvertActivity screen = Robolectric.buildActivity(ConvertActivity.class, convert).setup().get();
        assertEquals("video", screen.tv_content.getText().toString());
        assertEquals(R.drawable.my_file_video, shadowOf(screen.iv_status.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void reportsTheLinkInTheField() {
        // The warning view reports whatever the field holds, after a confirm dialog, as an
        // error_url event with the URL under the same key.
        page.et_url.setText("https://bad.test/x");
        click(page.warningView);
        click(dialog(activity).confirmButton);
        List<MeasurementManager.Event> events = AnalyticsUtil.delegate.delegate.events;
        MeasurementManager.Event last = events.get(events.size() - 1);
        assertEquals("error_url", last.name);
        assertEquals("https://bad.test/x", last.params.getString("error_url"));
    }

    @Test
    public void howToUseOpensAndGoesBack() {
        // Robolectric only records the start, so the help activity is built from that intent to
        // check that its back button finishes it.
        click(page.tv_how_use);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HowToUseActivity.class.getName(), next.getComponent().getClassName());
        HowToUseActivity help = Robolectric.buildActivity(HowToUseActivity.class, next).setup().get();
        click(help.findViewById(R.id.iv_back));
        assertTrue(help.isFinishing());
    }

    // Link checks, answer shapes and reveal timing.

    @Test
    public void checksTheLinkBeforeAnyRequest() {
        // An empty field and text without a link are both refused by toast before any controller
        // is made, and the download button stays visible.
        submit("");
        assertEquals(activity.getString(R.string.input_cannot_null), toast());
        submit("no link here");
        assertEquals(activity.getString(R.string.link_error), toast());
        assertNull(page.taskController);
        assertEquals(View.VISIBLE, page.btn_download.getVisibility());
    }

    /** Receives event 6005 as the page does. */
    public static class Found {
        public final List<VideoInfo> infos = new ArrayList<>();

        /**
         * Registered below on the app's EventBus; only crawler-item events are collected.
         */
        public void onEvent(EventMessage event) {
            if (event.getId() == EventConstants.EVT_CRAWLER_ITEM) {
                infos.add((VideoInfo) event.getObj());
            }
        }
    }

    @Test
    public void readsBothAnswerShapesAndCachesThem() {
        Found found = new Found();
        EventBus.getDefault().register(found);
        ShareWebView web = new ShareWebView(activity, new FrameLayout(activity));
        // The first link, using sm_id plus extra parameters, gets the audio answer shape; the
        // second, using recordingId, gets the video shape with an avatar.
        web.parseUrl(link("from_sid=7&x&sm_id=sm1002"));
        await(() -> found.infos.size() == 1);
        VideoInfo audio = found.infos.get(0);
        assertEquals("audio", audio.type);
        assertEquals(server.baseUrl() + "/media/song2002.m4a", audio.source);
        assertEquals(server.baseUrl() + "/cover/2002.png", audio.poster);
        assertEquals("Other Singer", audio.name);
        assertEquals("An audio cover", audio.content);
        web.parseUrl(link("recordingId=2001"));
        await(() -> found.infos.size() == 2);
        VideoInfo video = found.infos.get(1);
        assertEquals("video", video.type);
        assertEquals(server.baseUrl() + "/media/song2001.mp4", video.source);
        assertEquals(server.baseUrl() + "/avatar/2001.png", video.avatar);
        assertEquals("Test Song", video.content);
        // A third parse of the same link is answered from videoInfoCache at once: no await is
        // needed, and the same VideoInfo object is posted again.
        web.parseUrl(link("recordingId=2001"));
        assertEquals(3, found.infos.size());
        assertSame(video, found.infos.get(2));
    }

    @Test
    public void revealsAfterTheRemoteLoadingTime() {
        // Each pair holds a loading_time and its expected reveal delay in ms: 15 is used as given
        // (15000), while 16 and 0 both give 8000.
        long[][] cases = {{15, 15000}, {16, 8000}, {0, 8000}};
        for (long[] c : cases) {
            RemoteConfig.values.put("loading_time", c[0]);
            new ShowCheckVideoTask(page, new VideoInfo()).run();
            idle();
            View content = page.checkVideoDialog.contentContainer;
            // Checks that the content is still hidden 10 ms before the delay and shown once the
            // delay is reached.
            idleFor(c[1] - 10);
            assertEquals(View.GONE, content.getVisibility());
            idleFor(10);
            assertEquals(View.VISIBLE, content.getVisibility());
        }
        // Without a parsed video the dialog opens and stays unrevealed.
        new ShowCheckVideoTask(page, null).run();
        idleFor(20000);
        assertEquals(View.GONE, page.checkVideoDialog.contentContainer.getVisibility());
    }
}
