/*
 * Binds SExitDialog's ad container field and routes taps on the exit text to the dialog's onClick
 * through a debouncing listener. findRequiredView and castView fail when the view is missing or
 * has the wrong type. unbind clears the container field, so the dialog no longer holds that view
 * once its layout is released.
 */
package sing.starmaker.downloader.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sing.starmakerinteractive.starmaker.downloader.R;

public class SExitDialog$$ViewBinder<T extends SExitDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_ad_container, "field 'fl_ad_container'");
    target.fl_ad_container = finder.castView(view, R.id.fl_ad_container, "field 'fl_ad_container'");
    view = finder.findRequiredView(source, R.id.tv_exit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.fl_ad_container = null;
  }
}
