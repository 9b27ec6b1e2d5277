// Stand-in for the maker's video player library (com.mobile.videoplayer), which cannot be had here.
package com.mobile.videoplayer.widget;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.video.controls.BrightnessSeekListener;
import app.video.controls.VolumeSeekListener;

/**
 * The player's brightness bar (thousandths of full brightness) and volume bar (0 to 100).
 */
public class VideoMoreView extends LinearLayout {
    /**
     * -1 until the brightness bar is first moved.
     */
    public float brightness = -1f;
    public AudioManager audioManager;
    public final SeekBar brightnessBar;
    public final SeekBar volumeBar;

    public VideoMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        brightnessBar = new SeekBar(context);
        brightnessBar.setMax(1000);
        brightnessBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
        addView(brightnessBar);
        volumeBar = new SeekBar(context);
        volumeBar.setMax(100);
        volumeBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
        addView(volumeBar);
    }
}
