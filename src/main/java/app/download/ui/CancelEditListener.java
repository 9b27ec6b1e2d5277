/*
 * Handles the cancel button of the file list's edit mode: it hides both the edit and bottom
 * layouts, then passes the back action to the fragment's onBackPressed.
 */
package app.download.ui;

import android.view.View;

import sing.starmaker.downloader.activity.MyFileListFragment;

public class CancelEditListener implements View.OnClickListener {
    public final MyFileListFragment fragment;

    public CancelEditListener(MyFileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.editLayout.setVisibility(View.GONE);
        fragment.bottomLayout.setVisibility(View.GONE);
        fragment.onBackPressed();
    }
}
