package app.download.ui;

import android.view.View;

import sing.starmaker.downloader.activity.ConvertActivity;

public class HideSpinnerRunnable implements Runnable {
    public final ConvertListener task;

    public final Boolean success;

    public HideSpinnerRunnable(ConvertListener task, Boolean success) {
        this.task = task;
        this.success = success;
    }

    /**
     * ConvertListener posts this one second after conversion. success is unboxed, so it must not be
     * null. Audio info refreshes only on success.
     */
    @Override
    public void run() {
        ConvertActivity activity = task.activity;
        if (activity.spin_kit != null) {
            activity.isConverting = false;
            activity.tv_tip.setVisibility(View.GONE);
            task.activity.spin_kit.setVisibility(View.GONE);
            if (success) task.activity.refreshAudioInfo();
        }
    }
}
