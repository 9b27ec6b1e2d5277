/*
 * Runnable that swaps a new download list into MyFileListFragment and refreshes it. It only acts
 * while the fragment's activity is alive: it replaces downloadList, shows the empty view for an
 * empty list, leaves edit mode through onBackPressed, then redraws the adapter.
 */
package sing.starmaker.downloader.activity;

import android.view.View;

import common.ActivityUtils;
import common.ResUtil;

import java.util.ArrayList;

public class FileListRefreshTask implements Runnable {
    public final MyFileListFragment fragment;
    public final ArrayList list;

    public FileListRefreshTask(MyFileListFragment fragment, ArrayList list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void run() {
        // The alive check comes first, so nothing touches a fragment whose activity is gone.
        if (ActivityUtils.isAlive(this.fragment.getActivity())) {
            this.fragment.downloadList = this.list;
            if (ResUtil.isEmpty(this.fragment.downloadList)) {
                // The empty view is only ever shown here, never hidden.
                this.fragment.v_download_empty.setVisibility(View.VISIBLE);
            }
            ResUtil.isEmpty(this.fragment.downloadList);
            if (this.fragment.editMode) {
                this.fragment.onBackPressed();
            }
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
