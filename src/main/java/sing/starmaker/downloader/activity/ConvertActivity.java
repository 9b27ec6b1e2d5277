/*
 * Shows one downloaded item passed in the intent and lets the user convert it to an audio file,
 * then play, share or delete that file. initView reads the DownloadBean, parses its extra JSON
 * into VideoInfo and fills the header, so downloadItem and videoInfo must be set before any
 * audio-path helper or click runs. getAudioFileName derives the target name from the download's
 * file URI, and refreshAudioInfo turns that name into audioPath and shows or hides the audio row.
 * The play, share and delete actions all use that audioPath. isConverting links the convert button
 * and the back key: once a conversion starts, further convert taps are ignored and leaving asks
 * for confirmation.
 */
package sing.starmaker.downloader.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.github.ybq.android.spinkit.SpinKitView;
import com.hot.downloader.DownloadBean;
import com.mobile.utils.SPUtils;

import a4.PlayerAction;

import async.CallbackWrapper;
import async.ConvertTask;
import async.Converter;

import common.ActivityUtils;
import common.Logger;
import common.ResUtil;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;

import app.download.ui.ConvertListener;

import app.ads2.InterstitialAdManager;

import sing.starmaker.downloader.analyze.AnalyticsUtil;
import sing.starmaker.downloader.base.StarBaseActivity;
import sing.starmaker.downloader.dialog.SCustomDialog;
import sing.starmaker.downloader.utils.FileUtil;
import sing.starmaker.downloader.utils.ImageUtil;
import sing.starmakerinteractive.starmaker.downloader.R;

import model.EventMessage;
import model.VideoInfo;

public class ConvertActivity extends StarBaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.s_activity_convert;
    }

    @Bind(R.id.tv_actionbar_title)
    public TextView tv_actionbar_title;
    @Bind(R.id.riv_download_item)
    public ImageView riv_download_item;
    @Bind(R.id.esv_header)
    public ImageView esv_header;
    @Bind(R.id.tv_username)
    public TextView tv_username;
    @Bind(R.id.tv_content)
    public TextView tv_content;
    @Bind(R.id.iv_status)
    public ImageView iv_status;
    @Bind(R.id.tv_audio_name)
    public TextView tv_audio_name;
    @Bind(R.id.rltVideoDetails)
    public View rltVideoDetails;
    @Bind(R.id.tvSize)
    public TextView tvSize;
    @Bind(R.id.spin_kit)
    public SpinKitView spin_kit;
    @Bind(R.id.tv_tip)
    public TextView tv_tip;

    /**
     * Full path of the converted file for this item. refreshAudioInfo sets it whether or not the
     * file exists yet.
     */
    public String audioPath;
    public DownloadBean downloadItem;
    public VideoInfo videoInfo;

    /**
     * Builds the audio name from the downloaded file's name by turning .mp4 or .m4a into .mp3; for
     * example, file:/storage/x/song.m4a gives song.mp3, and a name with neither extension is kept
     * as is. fileUri must be an absolute file URI; a malformed or non-file URI is rethrown as an
     * unchecked exception.
     */
    public final String getAudioFileName() {
        String audioFileName = "";
        try {
            URI downloadUri = new URI(downloadItem.fileUri);
            File downloadFile = new File(downloadUri);
            String filePath = downloadFile.getAbsolutePath();
            audioFileName = downloadFile.getName().replace(".mp4", ".mp3")
                    .replace(".m4a", ".mp3");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return audioFileName;
    }

    public final void refreshAudioInfo() {
        // Skipped once the activity is no longer alive, so a late call does not touch its views.
        if (ActivityUtils.isAlive(ConvertActivity.this)) {
            audioPath = FileUtil.getAudioPath(getAudioFileName());
            File audioFile = new File(audioPath);
            // The details row appears only when the converted file is on disk, showing its name
            // and size; otherwise it is hidden.
            if (audioFile.exists()) {
                rltVideoDetails.setVisibility(View.VISIBLE);
                tv_audio_name.setText(audioFile.getName());
                tvSize.setText(FileUtil.getFileSize(audioFile));
            } else {
                rltVideoDetails.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Set when a conversion is submitted. While true, the convert button does nothing and back
     * opens a confirmation dialog.
     */
    public boolean isConverting = false;
    @Override
    public void initView(View mainView) {
        tv_actionbar_title.setText(R.string.convert);
        // The item extra is required: the JSON parse and every header field below read from it.
        downloadItem = getIntent().getParcelableExtra("item");
        videoInfo = JSON.parseObject(downloadItem.extra, VideoInfo.class);
        tv_username.setText(videoInfo.name);
        tv_content.setText(videoInfo.content);
        ImageUtil.loadUrl(esv_header, videoInfo.avatar);
        ImageUtil.loadUrl(riv_download_item, videoInfo.poster, R.color.gallery_text_color);
        // Only the exact type value audio gets the audio icon; any other value gets the video one.
        if (videoInfo.type.equals("audio")) {
            iv_status.setImageResource(R.drawable.my_file_audio);
        } else {
            iv_status.setImageResource(R.drawable.my_file_video);
        }
        // Shows the audio row at once if a converted file already exists from an earlier visit.
        refreshAudioInfo();
        // The tip stays visible until the convert_tip_show preference reads true.
        if (!SPUtils.getBoolean("convert_tip_show")) {
            tv_tip.setVisibility(View.VISIBLE);
        } else {
            tv_tip.setVisibility(View.GONE);
        }
        //埋点
        AnalyticsUtil.logEvent("convert_page");
    }

    @Override
    public void onBackPressed() {
        // Confirming deletes whatever audio file exists for this item and closes the screen
        // without waiting for the conversion. The cancel button has text but no listener.
        if (isConverting) {
            SCustomDialog customDialog = new SCustomDialog();
            customDialog.context = this;
            customDialog.messageText = ResUtil.getString(R.string.converting);
            SCustomDialog.CustomClickListener confirmListener = new SCustomDialog.CustomClickListener() {
                @Override
                public void onClick(SCustomDialog dialog) {
                    String audioPath = FileUtil.getAudioPath(getAudioFileName());
                    File audioFile = new File(audioPath);
                    if (audioFile.exists()) {
                        audioFile.delete();
                    }
                    dialog.dismiss();
                    finish();
                }
            };
            customDialog.confirmText = ResUtil.getString(R.string.base_ok);
            customDialog.confirmListener = confirmListener;
            customDialog.cancelListener = null;
            customDialog.cancelText = ResUtil.getString(R.string.base_cancel);
            customDialog.trackShow();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onEvent(EventMessage event) {
    }

    @OnClick({R.id.iv_actionbar_left, R.id.btn_convert, R.id.ll_audio, R.id.ivShare, R.id.ivdelete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_actionbar_left:
                onBackPressed();
                break;
            case R.id.btn_convert:
                // Ignores taps while the flag is set, so repeated taps do not queue a second task.
                if (isConverting) return;
                InterstitialAdManager.loadAd();
                //埋点
                AnalyticsUtil.logEvent("convert_click");
                // The flag and spinner are set before the task is queued, so a quick second tap
                // already sees isConverting as true.
                isConverting = true;
                spin_kit.setVisibility(View.VISIBLE);
                Converter converter = Converter.getInstance();
                // ConvertListener holds this activity and is given to both the wrapper and the
                // task; the task is then queued on Converter's executor.
                ConvertListener convertListener = new ConvertListener(this);
                CallbackWrapper callbackWrapper = new CallbackWrapper(converter, convertListener);
                ConvertTask convertTask = new ConvertTask(converter, callbackWrapper, convertListener);
                Converter.executor.execute(convertTask);
                break;

            //播放
            case R.id.ll_audio:
                try {
                    // Opens the player through an implicit action intent in a new task, passing
                    // the item text as the title, audioPath as the URL and the current
                    // orientation. If starting fails, for example because no activity matches, the
                    // error is printed and the click event is not logged.
                    Intent intent = new Intent(PlayerAction.action);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("videoTitle", videoInfo.content);
                    intent.putExtra("videoUrl", audioPath);
                    intent.putExtra("fromOrientation", getResources().getConfiguration().orientation);
                    startActivity(intent);
                    //埋点
                    AnalyticsUtil.logEvent("convert_item_click");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            //分享
            case R.id.ivShare:
                String sharePath = audioPath;
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    ArrayList<Parcelable> uris = new ArrayList<>();
                    uris.add(FileUtil.file2Uri(sharePath));
                    // The list always holds one Uri here, so the else branch sends it as a single
                    // EXTRA_STREAM with ACTION_SEND.
                    if (uris.size() > 1) {
                        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                    } else {
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
                    }
                    shareIntent.setType("audio/*");
                    // The chooser has an empty title. A failure is printed, and the share event is
                    // still logged afterwards.
                    startActivity(Intent.createChooser(shareIntent, ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //埋点
                AnalyticsUtil.logEvent("convert_share");

                break;

            //删除
            case R.id.ivdelete:
                try {
                    SCustomDialog customDialog = new SCustomDialog();
                    customDialog.context = this;
                    customDialog.titleText = ResUtil.getString(R.string.sure_to_delete);
                    SCustomDialog.CustomClickListener confirmListener = new SCustomDialog.CustomClickListener() {
                        @Override
                        public void onClick(SCustomDialog dialog) {
                            // Dismisses first, then deletes only if the file is still there and
                            // refreshes, which hides the audio row.
                            dialog.dismiss();
                            File file = new File(audioPath);
                            if (file.exists()) {
                                FileUtil.deleteFile(audioPath);
                                refreshAudioInfo();
                            }

                        }
                    };
                    customDialog.confirmText = ResUtil.getString(R.string.delete);
                    customDialog.confirmListener = confirmListener;
                    SCustomDialog.CustomClickListener cancelListener = new SCustomDialog.CustomClickListener() {
                        @Override
                        public void onClick(SCustomDialog dialog) {
                            dialog.dismiss();
                        }
                    };
                    customDialog.cancelListener = cancelListener;
                    customDialog.cancelText = ResUtil.getString(R.string.base_cancel);
                    customDialog.trackShow();
                    //埋点
                    AnalyticsUtil.logEvent("convert_delete");

                } catch (Exception e) {
                    // A failure while building or showing the dialog is logged and skips the
                    // delete event.
                    Logger.error(e);
                }
                break;
        }
    }
}
