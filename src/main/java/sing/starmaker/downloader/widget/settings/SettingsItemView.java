/*
 * Builds one settings row by inflating view_settings_item into itself, laid out horizontally and
 * centred vertically, and exposes setters for the description, red point and switch state. The
 * title comes from the standard android:text attribute in the layout XML. Only
 * setOnCheckedChangeListener makes the switch visible, so a row with no listener keeps the
 * visibility the layout gives it.
 */
package sing.starmaker.downloader.widget.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import sing.starmakerinteractive.starmaker.downloader.R;

/**
 * One settings row: the title (android:text), a red point, a description and a switch. The switch
 * shows once a checked-change listener is set.
 */
public class SettingsItemView extends LinearLayout {

    public TextView titleView;
    public View redPoint;
    public TextView descView;
    public CompoundButton switchView;

    public SettingsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(android.view.Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.view_settings_item, this);
        titleView = findViewById(R.id.tv_settings_title);
        redPoint = findViewById(R.id.v_settings_red_point);
        descView = findViewById(R.id.tv_settings_desc);
        switchView = findViewById(R.id.sw_settings);
        // Asks only for android:text, so getText(0) indexes this one-element array; a missing
        // attribute gives null, which setText shows as empty text.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleView.setText(a.getText(0));
        a.recycle();
    }

    public void setDescTxt(String text) {
        descView.setText(text);
    }

    public void setShowRedPoint(boolean show) {
        redPoint.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void changeSelectStatus(boolean checked) {
        switchView.setChecked(checked);
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        switchView.setVisibility(View.VISIBLE);
        switchView.setOnCheckedChangeListener(listener);
    }
}
