package app.ads;

import com.google.android.gms.ads.VideoController;

import common.Logger;

/**
 * Logs the end of a native ad's video.
 */
public class NativeVideoCallbacks extends VideoController.VideoLifecycleCallbacks {
    /** The holder is not kept. */
    public NativeVideoCallbacks(NativeAdHolder holder) {
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
        Logger.d("Video status: Video playback has ended.");
    }
}
