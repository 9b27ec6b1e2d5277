/*
 * Handles the result of the permission request made before a download. On grant, the url is
 * checked in order: empty input, a link already in history and a malformed url each end with a
 * toast. A valid url hides the download button, gets a Smule or a generic web loader in the
 * fragment's web container, starts loading, and schedules a DetectFailedTask 20 seconds later. On
 * denial, only a tip is shown.
 */
package download.ui;

import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import java.util.ArrayList;

import app.sharevideo.ShareWebView;
import app.sharevideo.SmuleDownloader;
import sing.starmaker.downloader.AppApplication;
import sing.starmaker.downloader.activity.download.DownloadFragment;
import sing.starmaker.downloader.analyze.AnalyticsUtil;
import sing.starmaker.downloader.utils.PermissionUtil;
import sing.starmaker.downloader.widget.XToast;
import sing.starmakerinteractive.starmaker.downloader.R;

/**
 * 下载权限申请回调，下载权限申请成功之后执行实际的下载前检测工作.
 */
public class DownloadPermissionListener implements PermissionUtil.PermissionListener {

    public final DownloadFragment fragment;
    /**
     * 解析、下载的资源的链接.
     */
    public final String url;

    public DownloadPermissionListener(DownloadFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onGranted() {
        if (TextUtils.isEmpty(url)) {
            XToast.showToast(R.string.input_cannot_null);
        } else if (fragment.containsUrlInHistory(url)) {
            XToast.showToast(R.string.has_downloaded);
            // Clearing the input stops the already-downloaded link from being submitted again as
            // it stands.
            fragment.et_url.setText("");
        } else if (URLUtil.isValidUrl(url)) {
            // A GONE button marks detection as in progress. DetectFailedTask checks for this
            // state, and ShowCheckVideoTask makes the button visible again.
            fragment.btn_download.setVisibility(View.GONE);
            boolean isSmule = false;
            fragment.ll_download.setEnabled(false);
            AnalyticsUtil.logEvent("download_checking");
            try {
                ArrayList<String> smuleHosts = new ArrayList<>();
                smuleHosts.add("smule.com");
                for (String host : smuleHosts) {
                    if (url.contains(host)) {
                        isSmule = true;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isSmule) {
                fragment.taskController = new SmuleDownloader(fragment.getActivity(), fragment.fl_web_container);
                AnalyticsUtil.logEvent("download_smule");
            } else {
                fragment.taskController = new ShareWebView(fragment.getActivity(), fragment.fl_web_container);
                AnalyticsUtil.logEvent("download_starmaker");
            }
            fragment.taskController.load(url);
            // 超时未解析成功时提示检测失败
            AppApplication.mainHandler.postDelayed(new DetectFailedTask(fragment), 20000L);
        } else {
            XToast.showToast(R.string.link_error);
        }
    }

    @Override
    public void onDenied() {
        XToast.showToast(R.string.permission_request_ask_tip);
    }
}
