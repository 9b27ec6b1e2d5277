/*
 * Dialog click handler that saves the typed country code in upper case, closes the dialog, and
 * shows the saved code on the developer screen.
 */
package app.settings;

import android.widget.EditText;

import com.mobile.utils.SPUtils;

import sing.starmaker.downloader.activity.settings.DeveloperActivity;
import sing.starmaker.downloader.dialog.SCustomDialog;

public class CountryInputListener implements SCustomDialog.CustomClickListener {

    public final DeveloperActivity activity;
    public final EditText input;

    public CountryInputListener(DeveloperActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(SCustomDialog dialog) {
        // For example, typing "us" stores "US".
        SPUtils.put("country_custom_key", input.getText().toString().toUpperCase());
        dialog.dismissAndNotify();
        activity.customDialog = null;
        // The text shown is read back from preferences, not from the input, so it is the stored
        // value, or an empty string if none is stored.
        activity.siv_set_mcc.setDescTxt(SPUtils.getString("country_custom_key", ""));
    }
}
