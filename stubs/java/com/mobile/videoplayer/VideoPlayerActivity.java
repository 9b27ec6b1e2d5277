// Stand-in for the maker's video player library (com.mobile.videoplayer), which cannot be had here.
package com.mobile.videoplayer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.VideoView;

import sing.starmakerinteractive.starmaker.downloader.R;

/**
 * Plays the file or URL in the videoUrl extra, titled by the videoTitle extra.
 */
public class VideoPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player);
        setTitle(getIntent().getStringExtra("videoTitle"));
        VideoView videoView = findViewById(R.id.video_view);
        videoView.setVideoPath(getIntent().getStringExtra("videoUrl"));
        videoView.start();
    }
}
