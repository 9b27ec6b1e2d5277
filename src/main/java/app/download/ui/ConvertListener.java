/*
 * Extracts the audio of the activity's downloaded video into an mp3 file, then drives the screen
 * after conversion. ConvertTask runs doInBackground and hands its Boolean result to a wrapper's
 * post. onPostExecute expects that same Boolean: it marks the convert tip as shown, may open an ad
 * loading dialog, and schedules HideSpinnerRunnable, which refreshes audio info only on true.
 */
package app.download.ui;

import ads.AdConfigHolder;

import android.text.TextUtils;

import app.ads2.InterstitialAdManager;

import com.mobile.utils.SPUtils;

import async.Converter;

import common.Logger;

import java.io.File;
import java.net.URI;

import sing.starmaker.downloader.activity.ConvertActivity;
import sing.starmaker.downloader.analyze.AnalyticsUtil;
import sing.starmaker.downloader.dialog.ADLoadingDialog;
import sing.starmaker.downloader.utils.AudioExtractor;
import sing.starmaker.downloader.utils.FileUtil;

public class ConvertListener extends Converter.ResolveCallback {
    public final ConvertActivity activity;

    public ConvertListener(ConvertActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object doInBackground() {
        String path = "";
        try {
            // fileUri must be a file URI; any other form makes the File constructor throw before
            // path is set, so the catch below logs no path event.
            File file = new File(new URI(activity.downloadItem.fileUri));
            path = file.getAbsolutePath();
            // The mp3 name comes from the video's file name, so song.mp4 or song.m4a becomes
            // song.mp3 under FileUtil's audio folder. An existing mp3 skips extraction and returns
            // false, so the audio info is not refreshed.
            String audioPath = FileUtil.getAudioPath(file.getName().replace(".mp4", ".mp3").replace(".m4a", ".mp3"));
            File audioFile = new File(audioPath);
            if (!audioFile.exists()) {
                AudioExtractor audioExtractor = new AudioExtractor();
                audioExtractor.extractAudio(path, audioPath);
                Logger.log("file convert finished");
                return true;
            } else {
                Logger.log("file exist");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!TextUtils.isEmpty(path)) {
                AnalyticsUtil.logEvent("convert_error_path", path);
            }
        }
        return false;
    }

    @Override
    public void onPostExecute(Object param) {
        Boolean success = (Boolean) param;
        SPUtils.put("convert_tip_show", Boolean.TRUE);
        // 转换完成后先显示广告加载弹窗
        if (InterstitialAdManager.isAdLoaded()) {
            ADLoadingDialog dialog = new ADLoadingDialog();
            dialog.dismissListener = new ConvertAdDismissListener(activity);
            dialog.showDialog(activity, "ADLoadingDialog");
        } else if (AdConfigHolder.canShowAd()) {
            ADLoadingDialog dialog = new ADLoadingDialog();
            dialog.dismissListener = new ConvertDismissListener(activity);
            dialog.showDialog(activity, "ADLoadingDialog");
        }
        if (activity.spin_kit != null) {
            activity.spin_kit.postDelayed(new HideSpinnerRunnable(this, success), 1000);
        }
    }
}
