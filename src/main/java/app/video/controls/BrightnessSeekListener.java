/*
 * Maps the brightness seek bar to the hosting activity's window brightness and stores the value.
 * Every progress change, whether from the user or not, rewrites the window attributes; when the
 * view's context has no activity, nothing happens.
 */
package app.video.controls;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.mobile.utils.SPUtils;
import com.mobile.videoplayer.widget.VideoMoreView;

import common.ActivityUtils;

public class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoMoreView view;

    public BrightnessSeekListener(VideoMoreView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is read in thousandths: 500 gives 0.5, and 1200 gives 1.2, which the clamp
        // below caps at 1.
        float fraction = progress / 1000.0f;
        Activity activity = ActivityUtils.findActivity(view.getContext());
        if (activity != null) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // 判断是否第一次设置亮度
            if (view.brightness == -1.0f) {
                view.brightness = 0.5f;
            }
            // 将亮度限制在0-1之间
            float clamped = fraction;
            if (clamped < 0) {
                clamped = 0;
            }
            if (clamped > 1) {
                clamped = 1;
            }
            params.screenBrightness = clamped;
            window.setAttributes(params);
            // The saved preference is the raw fraction from before clamping.
            SPUtils.put("video_brightness", fraction);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
