/*
 * Shares every download the user has marked selected in the fragment's list through
 * MyFileListFragment.shareDownloads.
 */
package app.download.ui;

import android.content.Context;
import android.view.View;

import com.hot.downloader.DownloadBean;

import java.util.ArrayList;

import sing.starmaker.downloader.activity.MyFileListFragment;

public class ShareSelectedListener implements View.OnClickListener {
    public final MyFileListFragment fragment;

    public ShareSelectedListener(MyFileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Context context = fragment.getContext();
        ArrayList<DownloadBean> selectedTasks = new ArrayList<>();
        // Selected beans keep their downloadList order; with nothing selected, an empty list is
        // still passed on.
        for (DownloadBean bean : fragment.downloadList) {
            if (bean.selected) {
                selectedTasks.add(bean);
            }
        }
        MyFileListFragment.shareDownloads(context, selectedTasks);
    }
}
