/*
 * Builds an upgrade prompt from a JSON payload when run. It reads force, package, message and
 * icon, and skips the prompt when the package is empty or a non-forced prompt was already closed
 * or accepted for that package. Otherwise it fills a custom layout and hands it to an
 * SCustomDialog. Confirming or closing stores a per-package flag in SPUtils, and confirming also
 * calls ChannelUtil.rateUs for that package.
 */
package app.upgrade;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mobile.utils.SPUtils;

import common.ContextUtils;
import common.ResUtil;

import sing.starmaker.downloader.dialog.SCustomDialog;
import sing.starmaker.downloader.utils.ChannelUtil;
import sing.starmaker.downloader.utils.ImageUtil;
import sing.starmakerinteractive.starmaker.downloader.R;

public class ForceUpgradeDialogTask implements Runnable {

    public final Context context;
    public final String json;

    public ForceUpgradeDialogTask(Context context, String json) {
        this.context = context;
        this.json = json;
    }

    @Override
    public void run() {
        // When the context is no longer available, nothing is parsed or shown.
        if (ContextUtils.isAvailable(context)) {
            try {
                // Empty or malformed JSON throws or yields a null object, and both cases end in
                // the catch below; getBooleanValue gives false when force is absent.
                JSONObject object = JSON.parseObject(json);
                boolean force = object.getBooleanValue("force");
                String packageName = object.getString("package");
                String message = object.getString("message");
                String icon = object.getString("icon");
                if (!TextUtils.isEmpty(packageName)) {
                    // Once the user has closed or accepted the prompt, only a forced one is shown again
                    String key = "new_app_close_" + packageName;
                    if (SPUtils.getBoolean(key) && !force) {
                        return;
                    }

                    View view = ResUtil.inflate(R.layout.s_dialog_update_version_view);
                    // A forced prompt loses its close button, which leaves only the confirm button
                    // together with cancelable set to false.
                    if (force) {
                        view.findViewById(R.id.iv_close).setVisibility(View.GONE);
                    }
                    TextView tvMsg = view.findViewById(R.id.tv_dialog_message);
                    ImageView ivIcon = view.findViewById(R.id.iv_dialog_icon);
                    // An empty message or icon keeps the layout's defaults.
                    if (!TextUtils.isEmpty(message)) {
                        tvMsg.setText(message);
                    }
                    if (!TextUtils.isEmpty(icon)) {
                        ImageUtil.loadUrl(ivIcon, icon);
                    }
                    SCustomDialog dialog = new SCustomDialog();
                    dialog.context = context;
                    dialog.customView = view;
                    SCustomDialog.CustomClickListener positiveListener = new SCustomDialog.CustomClickListener() {
                        @Override
                        public void onClick(SCustomDialog dialog) {
                            SPUtils.put(key, true);
                            // The context is checked again because the click can come long after
                            // the dialog was built.
                            if (ContextUtils.isAvailable(context)) {
                                ChannelUtil.rateUs(context, packageName);
                            }
                        }
                    };
                    String okText = ResUtil.getString(R.string.base_ok);
                    dialog.confirmListener = positiveListener;
                    dialog.confirmText = okText;
                    dialog.cancelable = false;
                    // Closing records the flag but, unlike confirming, never calls rateUs.
                    view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissAndNotify();
                            SPUtils.put(key, true);
                        }
                    });
                    // This is called after context, view, text and listeners are all assigned.
                    dialog.trackShow();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
