/*
 * Flips the selected state of the checkbox view it was built with on every click, so that one view
 * works as a toggle.
 */
package app.download.ui;

import android.view.View;

import sing.starmaker.downloader.activity.MyFileListFragment;

public class CheckToggleListener implements View.OnClickListener {
    public final View view;

    public CheckToggleListener(MyFileListFragment fragment, View v_check) {
        this.view = v_check;
    }

    @Override
    public void onClick(View v) {
        view.setSelected(!view.isSelected());
    }
}
