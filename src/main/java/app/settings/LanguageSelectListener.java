/*
 * Dialog click handler that saves the chosen language name in preferences, dismisses the dialog,
 * and then passes the activity to CommonUtil.closeApplication.
 */
package app.settings;

import android.text.TextUtils;

import com.mobile.utils.SPUtils;

import common.ResUtil;
import sing.starmaker.downloader.activity.settings.SelectListActivity;
import sing.starmaker.downloader.dialog.SCustomDialog;
import sing.starmaker.downloader.utils.CommonUtil;
import sing.starmakerinteractive.starmaker.downloader.R;

public class LanguageSelectListener implements SCustomDialog.CustomClickListener {

    public final SelectListActivity activity;
    public final String language;

    public LanguageSelectListener(SelectListActivity activity, String language) {
        this.activity = activity;
        this.language = language;
    }

    @Override
    public void onClick(SCustomDialog dialog) {
        // If the choice equals the localized device-language label, an empty string is stored
        // instead. The label itself is never saved as a language name. TextUtils.equals also
        // accepts a null language.
        if (TextUtils.equals(ResUtil.getString(R.string.settings_language_device_language), language)) {
            SPUtils.put("language_name", "");
        } else {
            SPUtils.put("language_name", language);
        }
        dialog.dismiss();
        CommonUtil.closeApplication(activity);
    }
}
