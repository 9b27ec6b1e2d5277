/*
 * Dispatches a tap in a downloaded file's option list by comparing the tapped label with resource
 * strings for play, share, delete and convert, each acting on the one bean it was built with.
 * Delete opens a confirmation dialog whose confirm handler removes download records and files,
 * then posts a FileListRefreshTask with the beans that survive.
 */
package app.download.ui;

import sing.starmaker.downloader.utils.FileUtil;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import com.hot.downloader.DownloadBean;
import com.hot.downloader.DownloadManager;

import common.Logger;
import common.ResUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sing.starmaker.downloader.AppApplication;
import sing.starmaker.downloader.activity.ConvertActivity;
import sing.starmaker.downloader.activity.FileListRefreshTask;
import sing.starmaker.downloader.activity.MyFileListFragment;
import sing.starmaker.downloader.analyze.AnalyticsUtil;
import sing.starmaker.downloader.dialog.SCustomDialog;
import sing.starmakerinteractive.starmaker.downloader.R;
import download.DownloadHelper;

public class FileItemClickListener implements AdapterView.OnItemClickListener {
    public final MyFileListFragment fragment;
    public final List<String> list;
    public final DownloadBean bean;

    public FileItemClickListener(MyFileListFragment fragment, List<String> list, DownloadBean bean) {
        this.fragment = fragment;
        this.list = list;
        this.bean = bean;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Labels are matched by text, so list entries must equal these resource strings exactly; a
        // label that matches none of them does nothing.
        if (list.get(position).equals(fragment.getString(R.string.my_file_item_play))) {
            DownloadHelper.play(view.getContext(), bean);
            AnalyticsUtil.logEvent("myfile_play");
        } else if (list.get(position).equals(fragment.getString(R.string.share))) {
            ArrayList<DownloadBean> selectedTasks = new ArrayList<>();
            selectedTasks.add(bean);
            // shareDownloads takes a list, so the single bean is wrapped in a one-item list.
            MyFileListFragment.shareDownloads(fragment.getContext(), selectedTasks);
            AnalyticsUtil.logEvent("myfile_share");
        } else if (list.get(position).equals(fragment.getString(R.string.delete))) {
            try {
                FragmentActivity activity = fragment.getActivity();
                SCustomDialog customDialog = new SCustomDialog();
                customDialog.context = activity;
                customDialog.titleText = ResUtil.getString(R.string.sure_to_delete);
                SCustomDialog.CustomClickListener confirmListener = new SCustomDialog.CustomClickListener() {
                    @Override
                    public void onClick(SCustomDialog dialog) {
                        dialog.dismiss();
                        // Marking the bean selected lets the loop below treat it like a
                        // multi-select delete; any other beans still selected in downloadList are
                        // deleted along with it.
                        bean.selected = true;
                        // With a null downloadList nothing is deleted or refreshed, though the
                        // bean stays marked selected.
                        if (fragment.downloadList != null) {
                            ArrayList newList = new ArrayList<>();
                            for (DownloadBean downloadBean : fragment.downloadList) {
                                if (downloadBean.selected) {
                                    DownloadManager.getInstance().delete(downloadBean.id);
                                    if (!TextUtils.isEmpty(downloadBean.fileUri)) {
                                        try {
                                            // The stored URI's path locates the file, and after
                                            // deletion that path is rescanned so the media store
                                            // drops the entry. A failure here is logged and the
                                            // loop moves on to the next bean.
                                            Uri uri = Uri.parse(downloadBean.fileUri);
                                            if (uri != null) {
                                                File file = new File(uri.getPath());
                                                FileUtil.deleteFile(file.getPath());
                                                MediaScannerConnection.scanFile(AppApplication.getAppContext(), new String[]{uri.getPath()}, null, null);
                                            }
                                        } catch (Exception e) {
                                            Logger.logError(e);
                                        }
                                    }
                                } else {
                                    // Unselected beans keep their order and become the refreshed
                                    // list.
                                    newList.add(downloadBean);
                                }
                            }
                            // The refresh runs 500 ms later through the activity's decor view.
                            fragment.getActivity().getWindow().getDecorView().postDelayed(new FileListRefreshTask(fragment, newList), 500);
                        }
                    }
                };
                String confirmText = ResUtil.getString(R.string.delete);
                customDialog.confirmListener = confirmListener;
                customDialog.confirmText = confirmText;
                SCustomDialog.CustomClickListener cancelListener = new SCustomDialog.CustomClickListener() {
                    @Override
                    public void onClick(SCustomDialog dialog) {
                        dialog.dismiss();
                    }
                };
                String cancelText = ResUtil.getString(R.string.base_cancel);
                customDialog.cancelListener = cancelListener;
                customDialog.cancelText = cancelText;
                // The dialog is shown only after both buttons are set; any exception while
                // building it is logged rather than thrown out of the tap handler.
                customDialog.trackShow();
                AnalyticsUtil.logEvent("myfile_delete");
            } catch (Exception e) {
                Logger.logError(e);
            }

        } else if (list.get(position).equals(fragment.getString(R.string.convert))) {
            Intent intent = new Intent(fragment.getContext(), ConvertActivity.class);
            // The bean travels to ConvertActivity as the item extra.
            intent.putExtra("item", bean);
            fragment.startActivity(intent);
        }
    }
}
