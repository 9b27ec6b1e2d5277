/*
 * When run, makes the held check dialog's content container visible; if that container is still
 * null, it does nothing and throws nothing.
 */
package dialog;

import android.view.View;

import sing.starmaker.downloader.dialog.SCheckVideoDialog;

/**
 * Ends the check dialog's wait by showing its content.
 */
public class DialogDismissTask implements Runnable {
    public final SCheckVideoDialog dialog;

    public DialogDismissTask(SCheckVideoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.contentContainer != null) {
            dialog.contentContainer.setVisibility(View.VISIBLE);
        }
    }
}
