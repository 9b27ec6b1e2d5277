/*
 * Shows the parsed video once detection succeeds, but only while the activity is alive and the
 * fragment is visible. It restores the download button and opens SCheckVideoDialog. A later
 * main-thread pass fills the dialog and schedules its dismissal. The download guide is hidden, and
 * a stored flag makes the top bar and ads setup run only once.
 */
package download.ui;

import android.view.View;

import com.mobile.utils.SPUtils;

import common.ActivityUtils;
import common.ClipboardUtils;
import model.VideoInfo;
import config.RemoteConfig;
import dialog.DialogDismissTask;

import sing.starmaker.downloader.AppApplication;
import sing.starmaker.downloader.activity.download.DownloadFragment;
import sing.starmaker.downloader.dialog.SCheckVideoDialog;
import sing.starmaker.downloader.utils.ImageUtil;
import sing.starmakerinteractive.starmaker.downloader.R;

public class ShowCheckVideoTask implements Runnable {

    public final DownloadFragment fragment;
    public final VideoInfo video;

    public ShowCheckVideoTask(DownloadFragment fragment, VideoInfo video) {
        this.fragment = fragment;
        this.video = video;
    }

    @Override
    public void run() {
        // If the activity is gone or the fragment is not visible to the user, nothing is done.
        if (ActivityUtils.isAlive(fragment.getActivity()) && fragment.getUserVisibleHint()) {
            fragment.btn_download.setVisibility(View.VISIBLE);
            fragment.clearPendingCallbacks();
            if (null != fragment.download_task_view) {
                fragment.checkVideoDialog = new SCheckVideoDialog();
                fragment.checkVideoDialog.taskView = fragment.download_task_view;
                fragment.checkVideoDialog.show(fragment.getChildFragmentManager(), "CheckVideoDialog");
                // 等待展示信息
                AppApplication.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != fragment.checkVideoDialog) {
                            SCheckVideoDialog dialog = fragment.checkVideoDialog;
                            if (video != null) {
                                // The url is read from the input field at this moment, so the item
                                // records whatever text is entered then.
                                video.url = fragment.et_url.getText().toString();
                                dialog.downloadItem = video;
                                ImageUtil.loadUrl(dialog.thumbView, video.poster, R.color.gallery_text_color);
                                dialog.usernameView.setText(video.name);
                                dialog.contentView.setText(video.content);
                                // 远程配置的等待秒数，仅接受 1~15，否则默认 8 秒
                                int loadingTime = (int) RemoteConfig.getInstance().getLong("loading_time");
                                dialog.contentContainer.postDelayed(new DialogDismissTask(dialog),
                                        loadingTime > 0 && loadingTime <= 15 ? loadingTime * 1000 : 8000);
                            }
                            // This runs whenever the dialog exists, even when video is null.
                            fragment.clearPendingCallbacks();
                            ClipboardUtils.clear();
                        }
                    }
                });

                fragment.ll_download_guide.setVisibility(View.GONE);
                // The flag defaults to true, so setup runs on the first successful check. Storing
                // false skips it on every later check.
                if (SPUtils.getBoolean("download_guide", true)) {
                    SPUtils.put("download_guide", false);
                    fragment.setupTopBarAndAds();
                }
            }
        }
    }
}
