/*
 * Deletes the tasks the user marked in the file list once the delete dialog is confirmed. The
 * fragment's downloadList is read, not changed: beans that are not selected are copied in order
 * into a new list, and each selected bean is removed from DownloadManager. Its file is also
 * removed when the dialog's check view is selected. The new list then goes to FileListRefreshTask,
 * posted on the activity's decor view.
 */
package sing.starmaker.downloader.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.hot.downloader.DownloadBean;
import com.hot.downloader.DownloadManager;

import java.util.ArrayList;

import sing.starmaker.downloader.AppApplication;
import sing.starmaker.downloader.dialog.SCustomDialog;
import sing.starmaker.downloader.utils.FileUtil;

/**
 * Confirm of the edit mode's delete dialog: removes the selected tasks, and their files too while
 * checkView is selected, then refreshes the list after 500 ms.
 */
public class DeleteConfirmListener implements SCustomDialog.CustomClickListener {
    public final MyFileListFragment fragment;
    public final View checkView;

    public DeleteConfirmListener(MyFileListFragment fragment, View checkView) {
        this.fragment = fragment;
        this.checkView = checkView;
    }

    @Override
    public void onClick(SCustomDialog dialog) {
        dialog.dismiss();
        // Read once before the loop, so every selected bean gets the same choice about its file.
        boolean deleteFiles = checkView.isSelected();
        ArrayList<DownloadBean> newList = new ArrayList<>();
        for (DownloadBean bean : fragment.downloadList) {
            if (!bean.selected) {
                newList.add(bean);
                continue;
            }
            // The task leaves the manager even when its file is kept.
            DownloadManager.getInstance().delete(bean.id);
            if (deleteFiles && !TextUtils.isEmpty(bean.fileUri)) {
                String path = Uri.parse(bean.fileUri).getPath();
                FileUtil.deleteFile(path);
                // Lets the media store drop the deleted file.
                MediaScannerConnection.scanFile(AppApplication.getAppContext(), new String[]{path}, null, null);
            }
        }
        // Posting on the decor view runs the refresh on the main thread. getActivity() must still
        // be non-null when the dialog is confirmed.
        fragment.getActivity().getWindow().getDecorView().postDelayed(new FileListRefreshTask(fragment, newList), 500);
    }
}
