/*
 * Dialog click handler that closes the developer screen's dialog and clears the activity's handle
 * on it.
 */
package app.settings;

import sing.starmaker.downloader.activity.settings.DeveloperActivity;
import sing.starmaker.downloader.dialog.SCustomDialog;

public class ClearDialogListener implements SCustomDialog.CustomClickListener {

    public final DeveloperActivity activity;

    public ClearDialogListener(DeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SCustomDialog dialog) {
        dialog.dismissAndNotify();
        // Clearing the field stops the activity from holding the dismissed dialog.
        activity.customDialog = null;
    }
}
