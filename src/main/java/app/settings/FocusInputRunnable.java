/*
 * Runnable that opens the soft keyboard for a developer-screen text field.
 */
package app.settings;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import sing.starmaker.downloader.activity.settings.DeveloperActivity;

public class FocusInputRunnable implements Runnable {

    public final DeveloperActivity activity;
    public final EditText input;

    public FocusInputRunnable(DeveloperActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void run() {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(input, 0);
        // Setting the selection to the text length puts the cursor after the last character, so
        // typing adds to the end of the existing text.
        input.setSelection(input.getText().length());
    }
}
