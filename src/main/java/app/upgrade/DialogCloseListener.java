/*
 * Dismisses the bound SCustomDialog through dismissAndNotify whenever the view this listener is
 * attached to is clicked.
 */
package app.upgrade;

import android.view.View;

import sing.starmaker.downloader.dialog.SCustomDialog;

/**
 * 定义关闭操作逻辑
 */
public class DialogCloseListener implements View.OnClickListener {

    public final SCustomDialog dialog;

    public DialogCloseListener(SCustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissAndNotify();
    }

}
