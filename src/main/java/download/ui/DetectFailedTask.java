/*
 * Timeout check that runs after link detection starts. If the download button is still hidden by
 * then, detection is treated as failed: the button comes back, a failure toast shows, and pending
 * callbacks and the clipboard are cleared. When the remote report switch is on, the warning view
 * is also shown with a brief shake.
 */
package download.ui;

import sing.starmaker.downloader.widget.XToast;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;

import common.ClipboardUtils;
import sing.starmaker.downloader.activity.download.DownloadFragment;
import sing.starmakerinteractive.starmaker.downloader.R;
import config.RemoteConfig;

public class DetectFailedTask implements Runnable {

    public final DownloadFragment fragment;

    public DetectFailedTask(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        View btn_download = fragment.btn_download;
        // It acts only while the button is still GONE, which is how detection in progress is
        // marked. The context is cast to Activity, so the button must belong to an activity.
        if (btn_download != null && btn_download.getContext() != null
                && !((Activity) btn_download.getContext()).isFinishing()
                && fragment.btn_download.getVisibility() == View.GONE) {
            fragment.btn_download.setVisibility(View.VISIBLE);
            XToast.showToast(R.string.detect_failed);
            fragment.clearPendingCallbacks();
            ClipboardUtils.clear();
            if (RemoteConfig.getInstance().getBoolean("report_error_switch")) {
                View reportErrorView = fragment.warningView;
                if (reportErrorView != null) {
                    // 晃动提示反馈入口
                    reportErrorView.clearAnimation();
                    fragment.warningView.setVisibility(View.VISIBLE);
                    // The view pivots about its centre. The interpolator maps two sine cycles onto
                    // the 0–10 range, so the view tilts between -10 and 10 degrees. A repeat count
                    // of 2 gives three runs of 300 ms, about 900 ms in all.
                    Animation animation = new RotateAnimation(0.0F, 10.0F,
                            Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                    animation.setInterpolator(new CycleInterpolator(2.0F));
                    animation.setRepeatCount(2);
                    animation.setDuration(300L);
                    fragment.warningView.setAnimation(animation);
                }
            }
        }
    }
}
