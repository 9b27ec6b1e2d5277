/*
 * Checks several app utilities against Robolectric shadows and the shared test server: storage
 * volume listing, readability checks for file and content URIs, the go-to-settings dialog, the
 * download confirmation dialog with its rename, size probe and overwrite steps, the upgrade
 * dismissal timestamp, and language re-application after a locale change. Downloads go through
 * DownloadManager with a listener that routes the add confirmation into
 * DownloadUtil.confirmDownload. The resulting dialog is read back from the static
 * DownloadUtil.customDialog.
 */
package libs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.upgrade.UpgradeDismissListener;
import com.hot.downloader.DownloadManager;
import com.hot.downloader.DownloadRequest;
import com.mobile.utils.SPUtils;
import common.DirUtil;
import download.DownloadAddCallback;
import download.DownloadListener;
import java.io.File;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;
import sing.starmaker.downloader.activity.MainActivity;
import sing.starmaker.downloader.dialog.SCustomDialog;
import sing.starmaker.downloader.utils.DownloadUtil;
import sing.starmaker.downloader.utils.FileUtil;
import sing.starmaker.downloader.utils.PermissionUtil;
import sing.starmaker.downloader.utils.StorageUtil;
import sing.starmakerinteractive.starmaker.downloader.R;
import support.AppTest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** StorageUtil, PermissionUtil, DownloadUtil.confirmDownload, UpgradeDismissListener, LocaleChangeReceiver. */
public class DeviceTest extends AppTest {
    private static void addVolume(String path, boolean removable, String state) {
        StorageManager manager = (StorageManager) app().getSystemService(Context.STORAGE_SERVICE);
        // Registers a volume on the shadowed storage manager; the id is derived from the path, so
        // each call adds a distinct volume.
        shadowOf(manager).addStorageVolume(new StorageVolumeBuilder("id" + path, new File(path), path,
                Process.myUserHandle(), state).setIsRemovable(removable).build());
    }

    @Test
    public void getVolumeListsMountedVolumesAndNamesSdCards() {
        addVolume("/storage/emulated/0", false, "mounted");
        addVolume("/storage/sdcard1", true, "mounted");
        addVolume("/storage/usb", true, "unmounted");
        // The unmounted USB volume is left out, leaving two.
        List<StorageUtil.Volume> volumes = StorageUtil.getVolume(app());
        assertEquals(2, volumes.size());
        assertEquals("/storage/sdcard1", volumes.get(1).getPath());
        // The removable card gets key 0 in SDCardMap even though it sits at index 1 of the volume
        // list.
        assertEquals(Collections.singletonMap(0, "sdcard1"), StorageUtil.SDCardMap);
    }

    @Test
    public void isFileUriCanReadChecksFilesAndContent() throws Exception {
        File file = new File(DirUtil.getDownloadPath(), "a.mp4");
        // Before the file exists, the file-URI check fails.
        assertFalse(PermissionUtil.isFileUriCanRead(app(), Uri.fromFile(file)));
        assertTrue(file.createNewFile());
        assertTrue(PermissionUtil.isFileUriCanRead(app(), Uri.fromFile(file)));
        // Each content check closes the descriptor it opened.
        int open = new File("/proc/self/fd").listFiles().length;
        for (int i = 0; i < 20; i++) {
            // Twenty checks would add twenty descriptors if each stayed open; the bound of ten
            // leaves slack for unrelated ones.
            assertTrue(PermissionUtil.isFileUriCanRead(app(), FileUtil.file2Uri(file.getPath())));
        }
        assertTrue(new File("/proc/self/fd").listFiles().length < open + 10);
        // An authority with no provider fails, while a web URL passes.
        assertFalse(PermissionUtil.isFileUriCanRead(app(), Uri.parse("content://nobody/a.mp4")));
        assertTrue(PermissionUtil.isFileUriCanRead(app(), Uri.parse("https://a/b.mp4")));
    }

    @Test
    public void gotoSettingsOpensTheAppDetailsPage() {
        MainActivity activity = launch();
        PermissionUtil.gotoSettings(activity);
        SCustomDialog dialog = dialog(activity);
        assertEquals(activity.getString(R.string.permission_reset_alert), dialog.messageView.getText().toString());
        // Confirming starts this package's app details settings page, and the dialog is gone once
        // the looper runs.
        dialog.confirmButton.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:" + activity.getPackageName(), intent.getDataString());
        idle();
        assertFalse(dialog.isAdded());
    }

    /** Adds a download whose confirmation goes through DownloadUtil.confirmDownload. */
    private static SCustomDialog confirm(MainActivity activity, String name) {
        DownloadRequest request = new DownloadRequest(server.baseUrl() + "/media/song2001.mp4");
        request.filePath = name;
        request.mimeType = "video/mp4";
        // Cleared first, so the await below waits for this request's dialog and not one left from
        // an earlier test.
        DownloadUtil.customDialog = null;
        request.downloadListener = new DownloadListener() {
            @Override
            public void onDownloadAddConfirm(DownloadRequest r, DownloadAddCallback callback) {
                // The manager asks the listener before starting, and confirmDownload shows the
                // dialog and receives the callback.
                DownloadUtil.confirmDownload(activity, r, callback);
            }
        };
        DownloadManager.getInstance().add(request);
        await(() -> DownloadUtil.customDialog != null && DownloadUtil.customDialog.isAdded());
        return DownloadUtil.customDialog;
    }

    @Test
    public void confirmDownloadRenamesProbesSizeAndOverwrites() throws Exception {
        MainActivity activity = launch();
        File existing = new File(DirUtil.getDownloadPath(), "mine.mp4");
        assertTrue(existing.createNewFile());
        // The suggested name is song.mp4; the server file is 4096 bytes and appears as 4.0 KB once
        // the size probe finishes.
        SCustomDialog dialog = confirm(activity, "song.mp4");
        TextView size = dialog.rootView.findViewById(R.id.tv_file_size);
        await(() -> size.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.dialog_download_size) + ": 4.0 KB", size.getText().toString());
        EditText name = dialog.rootView.findViewById(R.id.et_download_file);
        assertEquals("song.mp4", name.getText().toString());
        // Renaming to a file that already exists opens a second dialog, titled with that name,
        // which replaces customDialog.
        name.setText("mine.mp4");
        click(dialog.confirmButton);
        SCustomDialog exists = DownloadUtil.customDialog;
        assertEquals("mine.mp4", exists.titleView.getText().toString());
        assertEquals(activity.getString(R.string.download_exist_alert), exists.messageView.getText().toString());
        exists.confirmButton.performClick();
        // Overwriting replaces the empty file with the full 4096-byte download.
        await(() -> existing.length() == 4096);
    }

    @Test
    public void confirmDownloadRefusesEmptyNames() {
        MainActivity activity = launch();
        SCustomDialog dialog = confirm(activity, "song.mp4");
        EditText name = dialog.rootView.findViewById(R.id.et_download_file);
        // Both the empty name and a name of only spaces and a dot are refused with a toast, and
        // the same dialog stays open.
        for (String empty : new String[] {"", " . "}) {
            name.setText(empty);
            click(dialog.confirmButton);
            assertEquals(activity.getString(R.string.dialog_download_title_empty), ShadowToast.getTextOfLatestToast());
            assertSame(dialog, DownloadUtil.customDialog);
            assertTrue(dialog.isAdded());
        }
    }

    @Test
    public void upgradeDismissListenerStampsTheTime() {
        long before = System.currentTimeMillis();
        // Dismissal stores the current time under upgrade_force_gap, which must lie between the
        // readings taken before and after.
        new UpgradeDismissListener().onDismiss();
        long stamp = SPUtils.getLong("upgrade_force_gap");
        assertTrue(stamp >= before && stamp <= System.currentTimeMillis());
    }

    @Test
    public void localeChangeReappliesTheChosenLanguage() {
        // The stored choice is a display name; after the locale change broadcast, the app applies
        // the matching language code, es, to its resources.
        SPUtils.put("language_name", "Espa\u00f1ol");
        app().sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        idle();
        assertEquals("es", app().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
