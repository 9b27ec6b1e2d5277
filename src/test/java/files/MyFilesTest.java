/*
 * Drives the downloaded-files page of the main screen through real downloads from the test server,
 * checking its list, row menu, edit mode, deletion and the two back-button exit paths. Helpers
 * build the state: done adds one download and waits for its final status, open makes two finished
 * downloads and launches the activity, and row, tap and menu act on list children after letting
 * queued work run. The page's downloadList is kept as a reference and read again after later
 * events, so the tests rely on the page updating that list in place. List row n shows downloadList
 * entry n-1.
 */
package files;

import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.Request;
import com.hot.downloader.DownloadBean;
import com.hot.downloader.DownloadManager;
import com.hot.downloader.DownloadQuery;
import com.hot.downloader.DownloadRequest;
import com.mobile.adx.AdxBanner;

import download.DownloadListener;
import model.VideoInfo;

import java.io.File;
import java.net.URI;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import a4.PlayerAction;
import ads.AdConfigHolder;
import ads.AdSlot;
import com.google.android.gms.ads.nativead.NativeAdView;
import sing.starmaker.downloader.activity.ConvertActivity;
import sing.starmaker.downloader.activity.ExitActivity;
import sing.starmaker.downloader.activity.MainActivity;
import sing.starmaker.downloader.activity.MyFileListFragment;
import sing.starmaker.downloader.constant.EventConstants;
import sing.starmaker.downloader.dialog.SCustomDialog;
import sing.starmaker.downloader.dialog.SExitDialog;
import sing.starmaker.downloader.utils.EventUtil;
import sing.starmakerinteractive.starmaker.downloader.R;
import support.AppTest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MyFilesTest extends AppTest {
    /**
     * Set by open or directly by a test; row, tap, menu and reload read page, so it must be set
     * before they are called.
     */
    MainActivity main;
    MyFileListFragment page;

    /** A download of the server's file, awaited until the manager reports it ended. */
    static DownloadBean done(String url, String path, String type) {
        VideoInfo info = new VideoInfo();
        // Name and content are derived from path, so each path gives a distinct infoData JSON, and
        // that JSON is what the listener matches on.
        info.name = "name " + path;
        info.content = "text " + path;
        info.type = type;
        info.avatar = server.baseUrl() + "/avatar/1.png";
        info.poster = server.baseUrl() + "/cover/1.png";
        info.source = server.baseUrl() + url;
        DownloadRequest request = new DownloadRequest(info.source);
        request.filePath = path;
        request.infoData = JSON.toJSONString(info);
        // One-element holder, because the anonymous listener can only write to an effectively
        // final local.
        DownloadBean[] bean = {null};
        DownloadListener listener = new DownloadListener() {
            @Override
            public void onDownloadStatusChanged(DownloadBean b) {
                // Any status from 200 up counts as ended, failures included: a missing file ends
                // at 400. Matching on extra skips status changes of other downloads in the same
                // manager.
                if (b.status >= 200 && request.infoData.equals(b.extra)) bean[0] = b;
            }
        };
        DownloadManager.getInstance().addListener(listener);
        DownloadManager.getInstance().add(request);
        await(() -> bean[0] != null);
        // Removing the listener keeps it from catching later downloads, such as a second call with
        // the same path, which would produce equal infoData.
        DownloadManager.getInstance().removeListener(listener);
        return bean[0];
    }

    static boolean loaded(View image) {
        // The image view's tag holds its image load request, complete once that load has finished;
        // a tag of any other type makes the cast fail.
        return ((Request) image.getTag()).isComplete();
    }

    static File file(DownloadBean bean) {
        // fileUri is a URI string, and File(URI) accepts only absolute file: URIs.
        return new File(URI.create(bean.fileUri));
    }

    /** Two finished downloads, the audio one newest, then the app from its launcher. */
    List<DownloadBean> open() {
        // Added in this order, the audio file is newest, so downloadList holds b.m4a at 0 and
        // a.mp4 at 1, shown in rows 1 and 2.
        done("/media/song2001.mp4", "a.mp4", "video");
        done("/media/song2002.m4a", "b.m4a", "audio");
        main = launch();
        page = main.fileListFragment;
        return page.downloadList;
    }

    MyFileListFragment.DownloadHolder row(int position) {
        // Idles first so that adapter refreshes queued by earlier events have run before child
        // views are read.
        idle();
        return (MyFileListFragment.DownloadHolder) page.lv_download_list.getChildAt(position).getTag();
    }

    void tap(int position) {
        ListView list = page.lv_download_list;
        // Position and id are both the child index, so the page sees position n, which stands for
        // downloadList entry n-1.
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    /** The more button of a row, then the menu entry. */
    void menu(int position, int entry) {
        row(position).iv_my_file_more.performClick();
        // The row menu is the most recent popup window, and its content view is the list of
        // entries.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        idle();
        menu.performItemClick(menu.getChildAt(entry), entry, entry);
        // The longer idle gives the chosen entry's work time to finish before the caller asserts.
        idleFor(300);
    }

    /** The list after event 4001's query reached the page. */
    List<DownloadBean> reload() {
        // Set by the probe once the manager reports a finished list query.
        boolean[] loaded = {false};
        DownloadListener probe = new DownloadListener() {
            @Override
            public void onDownloadListLoaded(DownloadQuery query, List<DownloadBean> beans) {
                loaded[0] = true;
            }
        };
        DownloadManager.getInstance().addListener(probe);
        // This event makes the page query the manager again; the probe shows when that query's
        // answer has been delivered.
        EventUtil.post(EventConstants.EVT_PAGE_DOWNLOAD_RENAME);
        await(() -> loaded[0]);
        return page.downloadList;
    }

    static Intent started() {
        // Takes the next recorded activity start, so successive calls return starts in order and
        // each start can be read only once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String stream(Intent chooser, int index) {
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        List<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The real share intent sits inside the chooser. Several files come as a Uri list and one
        // file as a single Uri; the last path segment is the file name. For example, with both
        // downloads selected, stream(chooser, 1) gives a.mp4.
        return (uris == null ? share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM) : uris.get(index)).getLastPathSegment();
    }

    @Test
    public void listShowsFinishedDownloadsNewestFirstAndReloads() {
        List<DownloadBean> list = open();
        assertEquals(View.GONE, page.v_download_empty.getVisibility());
        // Rows 1 and 2 hold downloadList entries 0 and 1, the newer audio first.
        MyFileListFragment.DownloadHolder audio = row(1), video = row(2);
        assertEquals("name b.m4a", audio.tv_username.getText().toString());
        assertEquals("text a.mp4", video.tv_content.getText().toString());
        // The status icon follows the info type, with one drawable for audio and another for
        // video.
        assertEquals(R.drawable.my_file_audio, shadowOf(audio.iv_status.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.my_file_video, shadowOf(video.iv_status.getDrawable()).getCreatedFromResId());
        // Both images of the row load from the server URLs set in done.
        await(() -> loaded(audio.esv_header) && loaded(audio.riv_download_item));
        // Same media URL as a.mp4 but a new path; being newest, it moves to the head of the
        // captured list and to row 1.
        DownloadBean c = done("/media/song2001.mp4", "c.mp4", "video");
        assertEquals(c.id, list.get(0).id);
        assertEquals("name c.mp4", row(1).tv_username.getText().toString());
        DownloadManager.getInstance().delete(c.id);
        // This deletes through the manager only; reload makes the page query again, and the list
        // drops back to two.
        assertEquals(2, reload().size());
        DownloadManager.getInstance().delete(list.get(0).id);
        DownloadManager.getInstance().delete(list.get(1).id);
        // The global delete event makes the page refresh, so await can see the captured list
        // become empty.
        EventUtil.post(EventConstants.EVT_GLOBAL_DOWNLOAD_LIST_DELETE);
        await(list::isEmpty);
        assertEquals(View.VISIBLE, page.v_download_empty.getVisibility());
    }

    @Test
    public void tappingARowPlaysItsFile() {
        List<DownloadBean> list = open();
        // Row 1 is entry 0, the audio download, and tapping it opens the player on that file's
        // path.
        tap(1);
        Intent play = started();
        assertEquals(PlayerAction.action, play.getAction());
        assertEquals(file(list.get(0)).getPath(), play.getStringExtra("videoUrl"));
    }

    @Test
    public void anImageRowStartsTheGalleryActionWithItsListIndex() {
        // Added before open, the png is oldest, so downloadList becomes b.m4a, a.mp4, c.png and
        // row 3 is index 2.
        done("/cover/1.png", "c.png", "video");
        open();
        tap(3);
        Intent gallery = started();
        assertEquals("sing.starmakerinteractive.starmaker.downloader.gallery", gallery.getAction());
        // The gallery gets the download list plus the tapped index, and the entry at that index is
        // the png.
        assertEquals(2, gallery.getIntExtra("position", -1));
        assertEquals("image/png", gallery.<DownloadBean>getParcelableArrayListExtra("info").get(2).mimeType);
    }

    @Test
    public void rowMenuPlaysConvertsSharesAndDeletes() {
        List<DownloadBean> list = open();
        DownloadBean audio = list.get(0), video = list.get(1);
        // Opens the menu once just to count its entries: play, convert, share and delete, in the
        // order used below.
        row(2).iv_my_file_more.performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(4, menu.getCount());
        menu(2, 0);
        assertEquals(file(video).getPath(), started().getStringExtra("videoUrl"));
        // Choosing an entry dismisses the popup.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        menu(2, 1);
        Intent convert = started();
        assertEquals(ConvertActivity.class.getName(), convert.getComponent().getClassName());
        assertEquals(video.id, convert.<DownloadBean>getParcelableExtra("item").id);
        menu(2, 2);
        assertEquals("a.mp4", stream(started(), 0));
        menu(2, 3);
        // Delete asks first; with the dialog's defaults, confirming removes the video task and its
        // file but leaves the audio file.
        dialog(main).confirmButton.performClick();
        idleFor(600);
        assertEquals(1, page.downloadList.size());
        assertFalse(file(video).exists());
        assertTrue(file(audio).exists());
        // Reloading from the manager gives the same single entry, so the deletion reached the
        // store and not only the page list.
        assertEquals(audio.id, reload().get(0).id);
        assertEquals(1, page.downloadList.size());
    }

    @Test
    public void editModeSelectsSharesAndDeletes() {
        List<DownloadBean> list = open();
        DownloadBean audio = list.get(0), video = list.get(1);
        // Edit switches the pager to page 1, shows the edit and bottom bars and turns off pager
        // scrolling through scanScroll.
        click(main.findViewById(R.id.iv_edit));
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, page.editLayout.getVisibility());
        assertEquals(View.VISIBLE, page.bottomLayout.getVisibility());
        assertFalse(main.viewPager.scanScroll);
        // In edit mode a tap toggles selection instead of playing: the first tap selects the video
        // in row 2, and the second clears it.
        tap(2);
        assertTrue(video.selected && !audio.selected);
        assertTrue(row(2).iv_download_list_item.isSelected());
        tap(2);
        assertFalse(video.selected || row(2).iv_download_list_item.isSelected());
        // Select-all toggles: the first click selects both, the second clears both, and the third
        // leaves both selected for sharing.
        main.selectAllView.performClick();
        assertTrue(audio.selected && video.selected);
        main.selectAllView.performClick();
        assertFalse(audio.selected || video.selected);
        main.selectAllView.performClick();
        main.findViewById(R.id.tv_share).performClick();
        Intent chooser = started();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        // With both selected, the share holds a list, and index 1 is the video, following
        // downloadList order.
        assertEquals("a.mp4", stream(chooser, 1));
        main.findViewById(R.id.tv_delete).performClick();
        SCustomDialog dialog = dialog(main);
        // The delete-files box starts ticked, so confirming removes the files as well as the
        // tasks.
        assertTrue(dialog.customView.findViewById(R.id.v_check).isSelected());
        dialog.confirmButton.performClick();
        idleFor(600);
        assertTrue(page.downloadList.isEmpty());
        assertFalse(file(audio).exists() || file(video).exists());
        // Deleting every entry also leaves edit mode and shows the empty view.
        assertFalse(page.editMode);
        assertEquals(View.GONE, page.editLayout.getVisibility());
        assertEquals(View.VISIBLE, page.v_download_empty.getVisibility());
    }

    @Test
    public void cancelAndBackLeaveEditModeAndEachEntryStartsWithSelectAll() {
        List<DownloadBean> list = open();
        // Two rounds: the cancel button first, then null, which stands for a back press.
        for (View leave : new View[]{main.findViewById(R.id.tv_cancel_edit), null}) {
            main.findViewById(R.id.iv_edit).performClick();
            // Select-all toggles, so this click selects both only if leaving edit mode in the
            // previous round cleared every selection.
            main.selectAllView.performClick();
            assertTrue(list.get(0).selected && list.get(1).selected);
            if (leave == null) main.onBackPressed(); else leave.performClick();
            idle();
            assertFalse(page.editMode || list.get(0).selected || list.get(1).selected);
            assertEquals(View.GONE, page.bottomLayout.getVisibility());
            assertEquals(View.GONE, row(1).iv_download_list_item.getVisibility());
            // Leaving edit mode hides the row checkboxes and turns pager scrolling back on.
            assertTrue(main.viewPager.scanScroll);
        }
        // A back press in edit mode only leaves edit mode and never opens the exit dialog.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("SExitDialog"));
    }

    @Test
    public void deleteWithTheBoxUntickedRemovesTheTasksButKeepsTheFiles() {
        List<DownloadBean> list = open();
        DownloadBean audio = list.get(0), video = list.get(1);
        main.enterEditMode();
        // Row 1 selects the audio download.
        tap(1);
        main.findViewById(R.id.tv_delete).performClick();
        SCustomDialog dialog = dialog(main);
        // Clicking the custom view flips the delete-files box, ticked by default, to off.
        dialog.customView.performClick();
        dialog.confirmButton.performClick();
        idleFor(600);
        // The audio task is gone from the store, but its file remains on disk.
        assertTrue(file(audio).exists());
        assertEquals(video.id, reload().get(0).id);
        assertEquals(1, page.downloadList.size());
    }

    @Test
    public void unfinishedDownloadsAreNotListed() {
        main = launch();
        page = main.fileListFragment;
        // The server has no such file, so the download ends at 400; done still returns, because
        // any status from 200 up ends the wait.
        assertEquals(400, done("/media/missing.mp4", "m.mp4", "video").status);
        assertTrue(page.downloadList.isEmpty());
        assertTrue(reload().isEmpty());
        assertEquals(View.VISIBLE, page.v_download_empty.getVisibility());
    }

    @Test
    public void backOnMyFilesOpensTheExitDialogAndOnDownloadTheExitScreen() {
        open();
        // Page 1 is the files page; a back press there opens the exit dialog with a banner ad.
        main.viewPager.setCurrentItem(1);
        main.onBackPressed();
        idle();
        SExitDialog exit = (SExitDialog) main.getSupportFragmentManager().findFragmentByTag("SExitDialog");
        assertTrue(exit.fl_ad_container.getChildAt(0) instanceof AdxBanner);
        exit.rootView.findViewById(R.id.tv_exit).performClick();
        assertTrue(main.isFinishing());
        // A fresh activity, not moved to page 1, answers a back press by starting ExitActivity
        // instead.
        main = launch();
        main.onBackPressed();
        Intent intent = started();
        assertEquals(ExitActivity.class.getName(), intent.getComponent().getClassName());
        // Each button gets its own ExitActivity built from the same intent; all three finish it,
        // and only tv_exit also kills the process.
        for (int button : new int[]{R.id.tv_cancel, R.id.iv_back, R.id.tv_exit}) {
            ExitActivity screen = Robolectric.buildActivity(ExitActivity.class, intent).setup().get();
            click(screen.findViewById(button));
            assertTrue(screen.isFinishing());
            assertEquals(button == R.id.tv_exit, ShadowProcess.wasKilled(Process.myPid()));
        }
    }

    @Test
    public void aHeldExitSlotShowsItsAdOnBothExitPaths() {
        // This is a static slot shared with the app; the finally block clears it so later tests
        // see no held ad.
        AdSlot slot = AdConfigHolder.adSlot = new AdSlot();
        try {
            main = launch();
            slot.nativeAdView = new NativeAdView(main, null);
            main.onBackPressed();
            ExitActivity screen = Robolectric.buildActivity(ExitActivity.class, started()).setup().get();
            // assertSame checks that the exit screen, and below it the exit dialog, each show this
            // very view object.
            assertSame(slot.nativeAdView, screen.fl_ad_container.getChildAt(0));
            main.viewPager.setCurrentItem(1);
            main.onBackPressed();
            idle();
            SExitDialog exit = (SExitDialog) main.getSupportFragmentManager().findFragmentByTag("SExitDialog");
            assertSame(slot.nativeAdView, exit.fl_ad_container.getChildAt(0));
        } finally {
            AdConfigHolder.adSlot = null;
        }
    }
}
