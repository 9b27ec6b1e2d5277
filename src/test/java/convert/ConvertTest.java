/*
 * Robolectric tests for ConvertActivity, which writes the audio track of a downloaded file as an
 * mp3 under the download folder's audio directory, and for the video player's brightness and
 * volume bars. Files are written on disk and ShadowMediaExtractor is given tracks for their paths,
 * so the conversion reads known bytes. The tests then check the output file, the screen's
 * visibility changes, the play, share and delete actions, the back-press rule while converting,
 * and how the player's seek bars are clamped and scaled.
 */
package convert;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaFormat;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ListView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSON;
import com.hot.downloader.DownloadBean;
import com.mobile.utils.SPUtils;
import com.mobile.videoplayer.VideoPlayerActivity;
import com.mobile.videoplayer.widget.VideoMoreView;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import a4.PlayerAction;
import app.video.controls.BrightnessSeekListener;
import app.video.controls.VolumeSeekListener;
import common.DirUtil;
import model.VideoInfo;
import sing.starmaker.downloader.activity.ConvertActivity;
import sing.starmaker.downloader.activity.MainActivity;
import sing.starmaker.downloader.activity.MyFileListFragment;
import sing.starmaker.downloader.dialog.SMenuDialog;
import sing.starmaker.downloader.utils.DownloadUtil;
import sing.starmakerinteractive.starmaker.downloader.R;
import support.AppTest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConvertTest extends AppTest {
    /**
     * 3000 bytes, shown as 2.9 KB; the size-label assertion depends on this length.
     */
    private static final byte[] AUDIO = new byte[3000];

    static {
        // Fills the array with varying bytes, so assertArrayEquals catches dropped, duplicated or
        // reordered samples.
        for (int i = 0; i < AUDIO.length; i++) {
            AUDIO[i] = (byte) (i * 13 + 1);
        }
    }

    /** Robolectric's extractor reads a video track and, when asked, an audio track (1 KB samples). */
    private static void tracks(String path, boolean audio) {
        // Tracks are keyed by the DataSource for the path, so the path must be the one the
        // activity opens.
        DataSource source = DataSource.toDataSource(path);
        ShadowMediaExtractor.addTrack(source, MediaFormat.createVideoFormat("video/avc", 320, 240), new byte[500]);
        if (audio) {
            MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);
            // With a 1024-byte maximum input size, the 3000 bytes are read as samples of at most 1
            // KB: 1024, 1024 and 952.
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1024);
            ShadowMediaExtractor.addTrack(source, format, AUDIO);
        }
    }

    private static String videoPath(ConvertActivity convert) {
        // fileUri holds a file: URI string; URI.create plus File turn it back into a plain path.
        return new File(URI.create(convert.downloadItem.fileUri)).getPath();
    }

    /** Opens ConvertActivity as the row menu does, on a downloaded file made here. */
    private static ConvertActivity open(String name, String type) throws Exception {
        // Writes a 64-byte file so that the download's path exists on disk.
        File file = new File(DirUtil.getDownloadPath(), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[64]);
        VideoInfo info = new VideoInfo();
        info.name = "Singer";
        info.type = type;
        DownloadBean bean = new DownloadBean();
        bean.status = 200;
        bean.fileUri = file.toURI().toString();
        // extra carries the VideoInfo as JSON; the screen's name and type-based icon are read from
        // it.
        bean.extra = JSON.toJSONString(info);
        Intent intent = new Intent(app(), ConvertActivity.class).putExtra("item", bean);
        return Robolectric.buildActivity(ConvertActivity.class, intent).setup().get();
    }

    private static void convert(ConvertActivity convert) {
        // Removing convert_tip_show first lets the await below detect that this click has set it
        // again.
        SPUtils.remove("convert_tip_show");
        convert.findViewById(R.id.btn_convert).performClick();
        // The spinner is visible straight after the click, before the conversion completes.
        assertEquals(View.VISIBLE, convert.spin_kit.getVisibility());
        await(() -> SPUtils.getBoolean("convert_tip_show"));
    }

    private static void confirm(ConvertActivity convert) {
        click(dialog(convert).confirmButton);
    }

    @Test
    public void convertsADownloadToAudio() throws Exception {
        VideoInfo info = new VideoInfo();
        info.name = "Test Singer";
        info.type = "video";
        // Starts a real download from the test server so that the file list has a row to open the
        // menu from.
        DownloadUtil.startSimpleRequest(app(), server.baseUrl() + "/media/song2001.mp4", JSON.toJSONString(info), false);
        MainActivity main = launch();
        MyFileListFragment files = main.fileListFragment;
        main.viewPager.setCurrentItem(1);
        // Polls in 100 ms steps until the list has a child at index 1, the row used below.
        await(() -> {
            idleFor(100);
            return files.lv_download_list.getChildCount() > 1;
        });
        files.lv_download_list.getChildAt(1).findViewById(R.id.iv_my_file_more).performClick();
        ListView menu = ((SMenuDialog) shadowOf(main.getApplication()).getLatestPopupWindow()).listView;
        // Menu item 1 starts ConvertActivity. Robolectric only records the started intent, so the
        // activity is built from that intent here.
        menu.performItemClick(null, 1, 1);
        ConvertActivity convert = Robolectric.buildActivity(ConvertActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Test Singer", convert.tv_username.getText().toString());
        assertEquals(View.VISIBLE, convert.tv_tip.getVisibility());
        String video = videoPath(convert);
        // Tracks are registered once the activity holds the path and before the click, since
        // extraction begins on convert.
        tracks(video, true);

        convert(convert);
        idleFor(1000);
        // The expected output is the video's file name with its final 4 replaced by 3, in the
        // audio folder; for example, x.mp4 becomes audio/x.mp3.
        File mp3 = new File(DirUtil.getDownloadPath(), "audio/" + new File(video).getName().replaceAll("4$", "3"));
        assertArrayEquals(AUDIO, Files.readAllBytes(mp3.toPath()));
        assertEquals(View.GONE, convert.spin_kit.getVisibility());
        assertEquals(View.GONE, convert.tv_tip.getVisibility());
        assertEquals(View.VISIBLE, convert.rltVideoDetails.getVisibility());
        assertEquals(mp3.getName(), convert.tv_audio_name.getText().toString());
        // 3000 / 1024 = 2.93, shown as 2.9 KB.
        assertEquals("2.9 KB", convert.tvSize.getText().toString());

        // Overwriting the mp3 with one byte and converting again shows that an existing output is
        // kept: its length stays 1, and isConverting still ends false.
        Files.write(mp3.toPath(), new byte[]{1});
        convert(convert);
        idleFor(1000);
        assertEquals(1, mp3.length());
        assertFalse(convert.isConverting);

        convert.findViewById(R.id.ll_audio).performClick();
        Intent play = shadowOf(convert).getNextStartedActivity();
        assertEquals(PlayerAction.action, play.getAction());
        assertEquals(mp3.getPath(), play.getStringExtra("videoUrl"));
        idle();
        convert.findViewById(R.id.ivShare).performClick();
        // Share starts a chooser that wraps the real intent in EXTRA_INTENT; its stream URI is
        // queried through the content resolver to check the display name and the one-byte size.
        Intent share = shadowOf(convert).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        try (Cursor row = app().getContentResolver().query(share.getParcelableExtra(Intent.EXTRA_STREAM), null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(mp3.getName(), row.getString(row.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(1, row.getLong(row.getColumnIndex(OpenableColumns.SIZE)));
        }
        idle();
        convert.findViewById(R.id.ivdelete).performClick();
        // Delete asks first; confirming removes the file and hides the details row.
        confirm(convert);
        assertFalse(mp3.exists());
        assertEquals(View.GONE, convert.rltVideoDetails.getVisibility());
    }

    @Test
    public void playerPlaysTheFileAndSetsBrightnessAndVolume() throws Exception {
        // The play intent must resolve to VideoPlayerActivity through the manifest, and the player
        // then plays convert.audioPath.
        ConvertActivity convert = open("tune.mp4", "video");
        convert.findViewById(R.id.ll_audio).performClick();
        Intent play = shadowOf(convert).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(),
                app().getPackageManager().resolveActivity(play, 0).activityInfo.name);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        VideoView video = player.findViewById(R.id.video_view);
        assertEquals(convert.audioPath, shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());

        VideoMoreView more = player.findViewById(R.id.video_more_view);
        // Progress 300 gives brightness 0.3, so the bar's scale is progress / 1000; the value is
        // applied to the window and stored as video_brightness in the sp_utils preferences.
        more.brightnessBar.setProgress(300);
        assertEquals(0.3f, player.getWindow().getAttributes().screenBrightness, 1e-6);
        assertEquals(0.3f, app().getSharedPreferences("sp_utils", 0).getFloat("video_brightness", -1), 1e-6);
        more.volumeBar.setProgress(60);
        AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        // The expected volume is max * 60 / 100 with integer division; for example, a maximum of
        // 15 gives 9.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 60 / 100, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void anM4aDownloadBecomesAnMp3OfTheSameName() throws Exception {
        // An m4a of type audio shows the audio icon, and its output name swaps the extension to
        // mp3.
        ConvertActivity convert = open("cover.m4a", "audio");
        assertEquals(R.drawable.my_file_audio, shadowOf(convert.iv_status.getDrawable()).getCreatedFromResId());
        assertEquals("cover.mp3", convert.getAudioFileName());
    }

    @Test
    public void aFileWithoutAudioTrackLeavesNoAudioRow() throws Exception {
        // Only a video track is registered, so the extraction finds no audio.
        ConvertActivity convert = open("mute.mp4", "video");
        tracks(videoPath(convert), false);
        convert(convert);
        idleFor(1000);
        // No output file and no details row; the spinner hides and isConverting ends false.
        assertFalse(new File(convert.audioPath).exists());
        assertEquals(View.GONE, convert.rltVideoDetails.getVisibility());
        assertEquals(View.GONE, convert.spin_kit.getVisibility());
        assertFalse(convert.isConverting);
        // convert() left convert_tip_show set, and a newly opened activity then keeps tv_tip
        // hidden.
        assertEquals(View.GONE, open("next.mp4", "video").tv_tip.getVisibility());
    }

    @Test
    public void backAsksAndRemovesTheFileOnlyWhileConverting() throws Exception {
        // The conversion is still running right after convert(), so back opens a confirm dialog
        // instead of finishing; confirming deletes the partial output and finishes.
        ConvertActivity convert = open("long.mp4", "video");
        tracks(videoPath(convert), true);
        convert(convert);
        assertTrue(convert.isConverting);
        convert.onBackPressed();
        assertFalse(convert.isFinishing());
        confirm(convert);
        assertFalse(new File(convert.audioPath).exists());
        assertTrue(convert.isFinishing());

        // With nothing converting, back finishes at once and shows no dialog.
        ConvertActivity still = open("idle.mp4", "video");
        still.onBackPressed();
        assertNull(dialog(still));
        assertTrue(still.isFinishing());
    }

    @Test
    public void brightnessIsClampedToTheWindowRange() {
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent().putExtra("videoUrl", "x")).setup().get();
        VideoMoreView more = player.findViewById(R.id.video_more_view);
        BrightnessSeekListener listener = new BrightnessSeekListener(more);
        // 1500 is past the bar's 1000 scale and -200 is below zero; the window value is held at 1
        // and 0, the bounds of screenBrightness.
        listener.onProgressChanged(more.brightnessBar, 1500, true);
        assertEquals(1f, player.getWindow().getAttributes().screenBrightness, 0);
        assertEquals(0.5f, more.brightness, 0);
        listener.onProgressChanged(more.brightnessBar, -200, true);
        assertEquals(0f, player.getWindow().getAttributes().screenBrightness, 0);

        // Without an activity there is no window: nothing is set or stored.
        SPUtils.remove("video_brightness");
        VideoMoreView detached = new VideoMoreView(app(), null);
        new BrightnessSeekListener(detached).onProgressChanged(detached.brightnessBar, 400, true);
        // -1 is the default passed to getFloat, so reading it back shows that no value was
        // written.
        assertEquals(-1f, app().getSharedPreferences("sp_utils", 0).getFloat("video_brightness", -1), 0);
        assertEquals(-1f, detached.brightness, 0);
    }

    @Test
    public void volumeMapsProgressOntoTheMusicStreamRange() {
        VideoMoreView more = new VideoMoreView(app(), null);
        VolumeSeekListener listener = new VolumeSeekListener(more);
        AudioManager audio = more.audioManager;
        // For progress 50 the expected volume is max / 2 rounded down; for example, a maximum of
        // 15 gives 7.
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Half the bar is half the stream's range, rounded down (the host clamps by itself).
        listener.onProgressChanged(more.volumeBar, 50, true);
        assertEquals(max / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
