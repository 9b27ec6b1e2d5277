/*
 * Wires the developer screen's views for ButterKnife. bind looks up each required view, stores the
 * three typed fields on the target and routes taps on the log item, the region item and the back
 * icon to the target's one onClick. unbind clears the stored fields.
 */
package sing.starmaker.downloader.activity.settings;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sing.starmakerinteractive.starmaker.downloader.R;

public class DeveloperActivity$$ViewBinder<T extends DeveloperActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout, and the quoted text names
        // the field or method in that error.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
        target.title = finder.castView(view, R.id.tv_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.siv_open_log, "field 'siv_open_log' and method 'onClick'");
        target.siv_open_log = finder.castView(view, R.id.siv_open_log, "field 'siv_open_log'");
        // DebouncingOnClickListener drops a repeat click that lands before its main-thread reset,
        // so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.siv_set_mcc, "field 'siv_set_mcc' and method 'onClick'");
        target.siv_set_mcc = finder.castView(view, R.id.siv_set_mcc, "field 'siv_set_mcc'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The back icon gets only a listener and no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override public void unbind(T target) {
        target.title = null;
        target.siv_open_log = null;
        target.siv_set_mcc = null;
    }
}
