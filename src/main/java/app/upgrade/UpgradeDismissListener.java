/*
 * Stores the current epoch milliseconds under upgrade_force_gap in SPUtils each time the dialog is
 * dismissed.
 */
package app.upgrade;

import com.mobile.utils.SPUtils;

import sing.starmaker.downloader.dialog.SCustomDialog;

public class UpgradeDismissListener implements SCustomDialog.CustomDismissListener {
    @Override
    public void onDismiss() {
        SPUtils.put("upgrade_force_gap", System.currentTimeMillis());
    }
}
