/*
 * Checks the state app start leaves behind and the first screen MainActivity shows: download
 * settings, the two pages and their titles, hidden bars, the settings button's intent and the edit
 * button's page switch.
 */
package start;

import android.content.Intent;
import android.view.View;

import com.hot.downloader.DownloadConfig;
import com.hot.downloader.DownloadManager;

import common.DirUtil;

import java.io.File;

import org.junit.Test;

import sing.starmaker.downloader.activity.MainActivity;
import sing.starmaker.downloader.activity.MyFileListFragment;
import sing.starmaker.downloader.activity.download.DownloadFragment;
import sing.starmaker.downloader.activity.settings.SettingsActivity;
import sing.starmakerinteractive.starmaker.downloader.R;
import support.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {
    @Test
    public void startShowsBothPagesAndTheBars() {
        // AppApplication's main-process setup ran: the download manager, 2 + 1 tasks into the download folder.
        DownloadConfig config = DownloadManager.getInstance().config;
        assertEquals(3, config.maxTaskCount);
        // Both sides are absolute paths, so the check holds however getDownloadPath forms its
        // path.
        assertEquals(new File(DirUtil.getDownloadPath()).getAbsolutePath(), config.savePath);

        MainActivity activity = launch();
        assertEquals(2, activity.pageAdapter.getCount());
        assertTrue(activity.pageAdapter.getItem(0) instanceof DownloadFragment);
        assertTrue(activity.pageAdapter.getItem(1) instanceof MyFileListFragment);
        assertEquals("Download", activity.pageAdapter.getPageTitle(0).toString());
        assertEquals("My files", activity.pageAdapter.getPageTitle(1).toString());
        // The warning bar and the file list's edit layout both start hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.fl_warning).getVisibility());
        assertEquals(View.GONE, activity.fileListFragment.editLayout.getVisibility());
        assertEquals(Boolean.FALSE, activity.selectAllView.getTag());

        // The started intent is read straight after the click, with no looper idle in between.
        activity.findViewById(R.id.iv_settings).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());

        activity.findViewById(R.id.iv_edit).performClick();
        // The edit button switches the pager to page 1, the file list.
        assertEquals(1, activity.viewPager.getCurrentItem());
    }
}
