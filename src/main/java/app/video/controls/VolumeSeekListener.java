/*
 * Sets the music stream volume from the player's volume seek bar on every progress change, reading
 * progress as a percentage of the stream's maximum.
 */
package app.video.controls;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.mobile.videoplayer.widget.VideoMoreView;

// 音量调节器
public class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoMoreView view;

    public VolumeSeekListener(VideoMoreView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int max = view.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // 音量 = 进度条的进度 / 100 * 最大音量，并限制在0到最大音量之间
        float volume = progress / 100.0f * max;
        if (volume > max) {
            volume = max;
        }
        if (volume < 0) {
            volume = 0;
        }
        // The float is truncated, so with a maximum of 15, progress 50 gives 7.5 and sets 7; flags
        // 0 means no system volume panel is shown.
        view.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) volume, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
