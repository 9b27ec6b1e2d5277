/*
 * Opens the confirmation dialog for deleting the selected downloads, with a custom body holding a
 * checkbox row. Each tap on the row flips the checkbox through CheckToggleListener. The same view
 * is handed to DeleteConfirmListener, so confirming can read whatever state the user left. The
 * cancel button gets only its text, with no listener of its own.
 */
package app.download.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import common.ResUtil;

import sing.starmaker.downloader.activity.DeleteConfirmListener;
import sing.starmaker.downloader.activity.MyFileListFragment;
import sing.starmaker.downloader.dialog.SCustomDialog;
import sing.starmakerinteractive.starmaker.downloader.R;

public class ShowDeleteDialogListener implements View.OnClickListener {
    public final MyFileListFragment fragment;

    public ShowDeleteDialogListener(MyFileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        View contentView = View.inflate(fragment.getContext(), R.layout.s_dialog_download_delete, null);
        LinearLayout ly_check = contentView.findViewById(R.id.ly_check);
        View v_check = contentView.findViewById(R.id.v_check);
        // The box starts checked on every opening and never carries state over from an earlier
        // dialog.
        v_check.setSelected(true);
        ly_check.setOnClickListener(new CheckToggleListener(fragment, v_check));
        SCustomDialog customDialog = new SCustomDialog();
        Context context = fragment.getContext();
        customDialog.context = context;
        customDialog.titleText = ResUtil.getString(R.string.download_list_delete_selected_tasks);
        customDialog.customView = contentView;
        DeleteConfirmListener confirmListener = new DeleteConfirmListener(fragment, v_check);
        String confirmText = ResUtil.getString(R.string.base_ok);
        customDialog.confirmListener = confirmListener;
        customDialog.confirmText = confirmText;
        SCustomDialog.CustomClickListener cancelListener = null;
        String cancelText = ResUtil.getString(R.string.base_cancel);
        customDialog.cancelListener = cancelListener;
        customDialog.cancelText = cancelText;
        // The dialog is fully configured before trackShow is called.
        customDialog.trackShow();
    }
}
