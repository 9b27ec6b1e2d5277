/*
 * Developer settings screen with two items: a log switch that mirrors and writes the static
 * AnalyticsUtil.FORCE_LOG_MODE flag, and a region item that shows the stored country_custom_key
 * value and opens a text-input dialog to change it. The layout comes from getLayoutId, the
 * generated binder binds the views, and then initView fills them. All taps arrive at onClick,
 * which the binder calls for the back icon and both items.
 */
package sing.starmaker.downloader.activity.settings;

import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mobile.utils.SPUtils;

import common.ResUtil;
import common.Logger;

import app.settings.InputTransformationMethod;
import app.settings.CountryInputListener;
import app.settings.ClearDialogListener;
import app.settings.FocusInputRunnable;

import sing.starmaker.downloader.analyze.AnalyticsUtil;
import sing.starmaker.downloader.base.StarBaseActivity;
import sing.starmaker.downloader.dialog.SCustomDialog;
import sing.starmaker.downloader.widget.settings.SettingsItemView;
import sing.starmakerinteractive.starmaker.downloader.R;

import model.EventMessage;

/**
 * 开发者模式
 */
public class DeveloperActivity extends StarBaseActivity {

    @Bind(R.id.tv_title)
    public TextView title;
    @Bind(R.id.siv_open_log)
    public SettingsItemView siv_open_log;

    @Bind(R.id.siv_set_mcc)
    public SettingsItemView siv_set_mcc;

    /**
     * Holds the region dialog once it is built; onClick builds a new one only while this is null.
     */
    public SCustomDialog customDialog = null;

    @Override
    public int getLayoutId() {
        return R.layout.s_activity_developer;
    }

    @Override
    public void onEvent(EventMessage message) {
    }

    @Override
    public void initView(View view) {
        title.setText("Developer Mode");
        // The item starts from the current flag value, and the listener below writes every later
        // checked change straight back to the same static flag.
        siv_open_log.changeSelectStatus(AnalyticsUtil.FORCE_LOG_MODE);
        siv_open_log.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean status) {
                Logger.debug("force log mode onCheckedChanged===" + status);
                AnalyticsUtil.FORCE_LOG_MODE = status;
            }
        });
        // An empty string is shown when no custom country has been saved.
        siv_set_mcc.setDescTxt(SPUtils.getString("country_custom_key", ""));
    }

    @OnClick({R.id.iv_back, R.id.siv_open_log, R.id.siv_set_mcc})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.siv_open_log:
                // Flips the item from its own checked state, not from
                // AnalyticsUtil.FORCE_LOG_MODE.
                siv_open_log.changeSelectStatus(!siv_open_log.isChecked());
                break;
            case R.id.siv_set_mcc:
                //设置地区
                if (customDialog == null) {
                    final EditText etCountry = new EditText(this);
                    etCountry.setHint("Please input country iso code");
                    // Pre-fills the input with the saved code, or leaves it empty when none is
                    // stored.
                    etCountry.setText(SPUtils.getString("country_custom_key", ""));
                    etCountry.setInputType(InputType.TYPE_CLASS_TEXT);
                    etCountry.setFocusable(true);
                    etCountry.setTransformationMethod(new InputTransformationMethod(this));
                    SCustomDialog dialog = new SCustomDialog();
                    dialog.context = this;
                    dialog.customView = etCountry;
                    dialog.cancelable = false;
                    // The cancel and save listeners both receive this activity, and the save
                    // listener also receives the input field.
                    dialog.cancelListener = new ClearDialogListener(this);
                    dialog.cancelText = ResUtil.getString(R.string.base_cancel);
                    dialog.confirmListener = new CountryInputListener(this, etCountry);
                    dialog.confirmText = ResUtil.getString(R.string.base_save);
                    customDialog = dialog;
                    dialog.trackShow();
                    //在dialog显示以后，强制让输入框获取焦点
                    new Handler(Looper.getMainLooper()).postDelayed(new FocusInputRunnable(this, etCountry), 100);
                }
                break;

            default:
                break;
        }
    }


}
