/*
 * Wraps an item click listener so that a row click is passed on first and the held SMenuDialog is
 * dismissed afterwards; with a null inner listener, the click only closes the dialog.
 */
package menu;

import android.view.View;
import android.widget.AdapterView;

import sing.starmaker.downloader.dialog.SMenuDialog;

/**
 * Forwards a menu row click, then closes the menu.
 */
public class MenuItemClickListener implements AdapterView.OnItemClickListener {
    public final SMenuDialog dialog;
    public final AdapterView.OnItemClickListener listener;

    public MenuItemClickListener(SMenuDialog dialog, AdapterView.OnItemClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            listener.onItemClick(parent, view, position, id);
        }
        dialog.dismiss();
    }
}
