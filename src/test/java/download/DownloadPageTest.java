package download;

import android.Manifest;
import android.view.View;

import com.hot.downloader.DownloadBean;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import sing.starmaker.downloader.activity.MainActivity;
import sing.starmaker.downloader.activity.download.DownloadFragment;
import sing.starmakerinteractive.starmaker.downloader.R;
import support.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DownloadPageTest extends AppTest {
    @Test
    public void downloadsAShareLink() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        MainActivity activity = launch();
        DownloadFragment page = (DownloadFragment) activity.pageAdapter.fragments.get(0);
        page.et_facebook_url.setText(server.baseUrl() + share.ShareDetailServer.SHARE_PAGE + "?recordingId=2001");
        page.btn_download.performClick();
        await(() -> {
            idleFor(500);
            return page.checkVideoDialog != null;
        });
        idleFor(8000);
        assertEquals(View.VISIBLE, page.checkVideoDialog.contentContainer.getVisibility());
        assertEquals("Test Singer", page.checkVideoDialog.usernameView.getText().toString());
        page.checkVideoDialog.getDialog().findViewById(R.id.ll_download).performClick();
        await(() -> activity.getString(R.string.download_success).equals(ShadowToast.getTextOfLatestToast()));
        DownloadBean row = activity.fileListFragment.downloadList.get(0);
        assertEquals(4096, new File(row.fileUri.substring("file:".length())).length());
        assertTrue(page.et_facebook_url.getText().toString().isEmpty());
    }
}
