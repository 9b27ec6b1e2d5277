/*
 * Shows a non-cancelable loading panel at the bottom of the screen that closes itself after a
 * fixed delay. onViewCreated posts the delayed close, which goes through the dismiss override.
 * That override then tells the optional listener, so the listener hears about the automatic close
 * as well as any direct dismiss call.
 */
package sing.starmaker.downloader.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import sing.starmaker.downloader.base.StarBaseDialog;
import sing.starmakerinteractive.starmaker.downloader.R;

public class ADLoadingDialog extends StarBaseDialog {

    public AdLoadingDismissListener dismissListener;
    /**
     * Delay in milliseconds before the automatic close. It is static, so a change affects every
     * instance whose view is created afterwards.
     */
    public static int dismissDelay = 1000;

    @Override
    public int getLayoutId() {
        return R.layout.layout_ad_loading;
    }

    @Override
    public void dismiss() {
        // The listener runs only after super.dismiss, so the panel is already closed when it is
        // called.
        super.dismiss();

        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onViewCreated(View v) {
        setCancelable(false);
        // Close automatically once the delay has passed
        v.postDelayed(new Runnable(){
            @Override
            public void run() {
               dismiss();
            }

        }, dismissDelay);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs once the dialog window exists. It pins the window to the bottom at full width, dims
        // what lies behind to 60 percent, and makes the window background transparent so only the
        // layout's own drawing shows.
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0.6f;
        dialogWindow.setAttributes(params);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public interface AdLoadingDismissListener{
        void onDismiss();
    }

}
