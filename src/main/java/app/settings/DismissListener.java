/*
 * Dialog click handler that only dismisses the dialog.
 */
package app.settings;

import sing.starmaker.downloader.activity.settings.SelectListActivity;
import sing.starmaker.downloader.dialog.SCustomDialog;

public class DismissListener implements SCustomDialog.CustomClickListener {

    /**
     * The activity argument is not kept.
     */
    public DismissListener(SelectListActivity activity) {

    }

    @Override
    public void onClick(SCustomDialog dialog) {
        dialog.dismiss();
    }
}
