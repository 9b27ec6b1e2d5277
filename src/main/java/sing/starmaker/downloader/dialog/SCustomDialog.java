/*
 * General-purpose dialog configured through public fields set before it is shown: title, message
 * and button texts, an optional custom view, click and dismiss listeners, layout type, gravity and
 * margins. onViewCreated turns that state into visibility and styling, hiding each part whose text
 * is empty and swapping in the custom view when one is given. layoutType 1 switches to the guide
 * layout and restyles the body and buttons. onStart later places and sizes the window using the
 * gravity left by onViewCreated. The cancelable flag governs both system cancelling and the
 * dismiss override, while dismissAndNotify always closes and informs the dismiss listener.
 */
package sing.starmaker.downloader.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import common.DensityUtil;
import app.upgrade.DialogCloseListener;

import sing.starmaker.downloader.base.StarBaseDialog;
import sing.starmakerinteractive.starmaker.downloader.R;

public class SCustomDialog extends StarBaseDialog implements View.OnClickListener{
    /**
     * Window gravity applied in onStart. Gravity.NO_GRAVITY skips all window placement and styling
     * there, and layout type 1 forces CENTER.
     */
    public int gravity = Gravity.CENTER;
    public boolean cancelable = true;
    public int buttonVisibility = View.VISIBLE;
    /**
     * Margin in pixels for all four sides of the body. -1 keeps the layout's own margin, and 0 is
     * a valid value that removes it.
     */
    public int contentMargin = -1;

    public TextView titleView;
    public TextView messageView;

    public TextView confirmButton;
    public TextView cancelButton;

    public RecyclerView recyclerView;
    public View customView;
    public ViewGroup customContainer;

    public ViewGroup contentContainer;
    public ViewGroup bodyContainer;
    public ViewGroup buttonContainer;
    public View line1;
    public View line2;

    public String titleText;
    public String messageText;
    public String confirmText;
    public String cancelText;

    public CustomClickListener confirmListener;
    public CustomClickListener cancelListener;
    public CustomDismissListener dismissListener = null;

    public Context context;

    /**
     * 1 selects the guide layout and its restyling; any other value uses the plain layout.
     */
    public int layoutType;

    /**
     * 0 means no colour was chosen. The plain layout then keeps the button's default colour, while
     * layout type 1 replaces it with the theme colour.
     */
    public int confirmTextColor;
    public boolean showCloseIcon;

    public interface CustomClickListener{
        void onClick(SCustomDialog dialog);
    }

    public interface CustomDismissListener {
        void onDismiss();
    }

    @Override
    public int getLayoutId() {
        if(layoutType == 1){
            return R.layout.layout_custom_guide_dialog;
        } else{
            return R.layout.layout_custom_dialog;
        }
    }

    @Override
    public void dismiss() {
        // Does nothing while cancelable is false, so a button without a listener cannot close such
        // a dialog. Code that must close it calls dismissAndNotify instead.
        if(cancelable){
            dismissAndNotify();
        }
    }

    @Override
    public void onViewCreated(View v) {

        titleView = v.findViewById(R.id.tv_dialog_title);
        messageView = v.findViewById(R.id.tv_dialog_message);

        confirmButton = v.findViewById(R.id.tv_dialog_confirm);
        confirmButton.setOnClickListener(this);

        cancelButton = v.findViewById(R.id.tv_dialog_cancel);
        cancelButton.setOnClickListener(this);

        recyclerView = v.findViewById(R.id.recyclerView);
        customContainer = v.findViewById(R.id.fl_dialog_container);
        contentContainer = v.findViewById(R.id.ll_content_container);
        buttonContainer = v.findViewById(R.id.ll_dialog_button);
        bodyContainer = v.findViewById(R.id.id_msg_body);
        line1 = v.findViewById(R.id.view_line_1);
        line2 = v.findViewById(R.id.view_line_2);

        if (!TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(titleText);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(messageText)) {
            // A message hides the recycler view; with no message, the list keeps its layout
            // visibility.
            recyclerView.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(messageText);
        }else {
            messageView.setVisibility(View.GONE);
        }

        // A custom view replaces the whole title and message block rather than adding to it. It
        // must not already have a parent, because addView rejects a child that belongs to another
        // group.
        if(customView == null){
            customContainer.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
        }else {
            customContainer.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.GONE);
            customContainer.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Lets the custom view draw beyond the container's bounds.
            customContainer.setClipChildren(false);
        }

        if(TextUtils.isEmpty(confirmText)){
            confirmButton.setVisibility(View.GONE);
        }else {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(confirmText);
            if(confirmTextColor != 0){
                confirmButton.setTextColor(confirmTextColor);
            }
        }

        if(TextUtils.isEmpty(cancelText)){
            cancelButton.setVisibility(View.GONE);
        }else {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(cancelText);
        }

        if(contentMargin > -1){
            // The cast assumes the body sits inside a FrameLayout, and the margins change the
            // existing params object in place.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bodyContainer.getLayoutParams();
            params.setMargins(contentMargin, contentMargin, contentMargin, contentMargin);
        }

        if (!cancelable) {
            // This only turns cancelling off; a true value leaves the base class setting
            // untouched.
            setCancelable(false);
        }

        if(layoutType == 1){
            int widthMargin = hostContext.getResources().getDimensionPixelOffset(R.dimen.dialog_guide_width_margin);
            // Resetting gravity here still takes effect, because onStart reads it after the view
            // is created.
            gravity = Gravity.CENTER;
            ViewGroup.LayoutParams layoutParams = bodyContainer.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams ml = (ViewGroup.MarginLayoutParams) layoutParams;
                ml.setMargins(widthMargin, 0, widthMargin, 0);
                bodyContainer.setLayoutParams(ml);
            }

            // A height of 0 with weight 1 makes the content take the space left over along the
            // parent LinearLayout.
            LinearLayout.LayoutParams contentLayout = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0,
                    1
            );
            contentContainer.setLayoutParams(contentLayout);
            contentContainer.setPadding(0,0,0,0);

            int padding = hostContext.getResources().getDimensionPixelOffset(R.dimen.dialog_guide_button_padding_half);
            buttonContainer.setPadding(padding,padding,padding,padding);

            if (showCloseIcon){
                // The icon is built in code and added to the custom container, aligned to its end
                // edge. Taps go to DialogCloseListener with this dialog.
                ImageView closeIcon = new ImageView(hostContext);
                int size = hostContext.getResources().getDimensionPixelOffset(R.dimen.dialog_guide_close_icon_size);
                int closePadding = hostContext.getResources().getDimensionPixelOffset(R.dimen.dialog_guide_close_icon_padding);

                RelativeLayout.LayoutParams closeLayout = new RelativeLayout.LayoutParams(
                        size,
                        size
                );
                closeLayout.addRule(RelativeLayout.ALIGN_PARENT_END);
                closeIcon.setLayoutParams(closeLayout);
                closeIcon.setImageResource(R.drawable.dialog_close_icon_b);
                closeIcon.setPadding(closePadding,closePadding,closePadding,closePadding);
                closeIcon.setOnClickListener(new DialogCloseListener(this));

                customContainer.addView(closeIcon);
            }

            if(confirmTextColor == 0){
                confirmTextColor = getResources().getColor(R.color.custom_dialog_base_theme_btn_text_color);
            }

            styleButton(confirmButton, R.drawable.shape_orange_button_d, confirmTextColor);
            styleButton(cancelButton, R.drawable.shape_grey_button_d, getResources().getColor(R.color.custom_dialog_gery_btn_text_color));

            // The divider lines are hidden and the button row wraps its content, because the
            // styled buttons now carry their own backgrounds and fixed height.
            if (line1 != null) line1.setVisibility(View.GONE);
            if (line2 != null) line2.setVisibility(View.GONE);
            if (buttonContainer != null) {
                buttonContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                buttonContainer.requestLayout();
            }
        }

        // Applied last, so buttonVisibility overrides everything above and can hide the whole
        // button row.
        buttonContainer.setVisibility(buttonVisibility);
    }

    /**
     * Closes unconditionally, skipping the cancelable check in dismiss, and calls the listener
     * once the window is gone.
     */
    public void dismissAndNotify(){
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    //button style
    public final void styleButton(TextView btn, int bgId, int txColor){
        // These dimensions come back in pixels, so the text size is set with COMPLEX_UNIT_PX to
        // avoid scaling it a second time.
        int btnHor = hostContext.getResources().getDimensionPixelOffset(R.dimen.dialog_guide_button_padding_half);
        int btnHeight = hostContext.getResources().getDimensionPixelOffset(R.dimen.dialog_guide_button_height);
        int btnTxSize = hostContext.getResources().getDimensionPixelOffset(R.dimen.base_text_size_middle);

        btn.setBackgroundResource(bgId);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTxSize);
        btn.setTextColor(txColor);
        btn.setAllCaps(true);
        btn.setEllipsize(TextUtils.TruncateAt.END);

        ViewGroup.LayoutParams layoutParams = btn.getLayoutParams();
        // Margins, fixed height, centring and padding apply only when the button has
        // margin-capable params. Otherwise only the background, text size, colour, caps and
        // ellipsis change.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams ml = (ViewGroup.MarginLayoutParams) layoutParams;
            ml.setMargins(btnHor, btnHor, btnHor, btnHor);
            ml.height = btnHeight;
            btn.setLayoutParams(ml);

            btn.setGravity(Gravity.CENTER);
            btn.setPadding(btnHor, 0 ,btnHor, 0);
        }
    }

    public void trackShow() {
        // Passes the context field, not hostContext, and that context's class name to showDialog,
        // so context must be set first.
        showDialog(context, context.getClass().getName());
    }

    @Override
    public void onClick(View view) {
        // A button with a listener leaves closing to that listener, which receives this dialog.
        // Without a listener the tap falls back to dismiss, which respects cancelable.
        switch (view.getId()) {
            case R.id.tv_dialog_cancel:
                if(cancelListener != null){
                    cancelListener.onClick(this);
                } else {
                    dismiss();
                }
                break;
            case R.id.tv_dialog_confirm:
                if(confirmListener != null){
                    confirmListener.onClick(this);
                } else {
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if(gravity != Gravity.NO_GRAVITY){
            Window dialogWindow = getDialog().getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.gravity = gravity;   //DialogGravity
            // A screen 1920 wide and 1080 high reports height below width and takes MATCH_PARENT.
            // A portrait screen sets the width to getScreenWidth() instead.
            if(DensityUtil.getScreenHeight() < DensityUtil.getScreenWidth()){//DialogSize
                params.width= ViewGroup.LayoutParams.MATCH_PARENT;
            }else {
                params.width= DensityUtil.getScreenWidth();
            }
            // Dims the content behind; the transparent background leaves only the layout's own
            // shapes visible.
            params.dimAmount= 0.39999998f;//BgDark
            dialogWindow.setAttributes(params);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setDismissListener(CustomDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

}
