/*
 * Binds the language screen's back icon, title and list views to its fields by id, and clears them
 * again in unbind. Unlike the developer screen's binder it attaches no listeners, because the
 * activity sets its own in initView.
 */
package sing.starmaker.downloader.activity.settings;

import android.view.View;

import butterknife.ButterKnife;

import sing.starmakerinteractive.starmaker.downloader.R;

public class SelectListActivity$$ViewBinder<T extends SelectListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the quoted field name if the layout lacks the id.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.lv_select, "field 'lv_select'");
        target.lv_select = finder.castView(view, R.id.lv_select, "field 'lv_select'");
    }

    @Override public void unbind(T target) {
        target.iv_back = null;
        target.tv_title = null;
        target.lv_select = null;
    }
}
