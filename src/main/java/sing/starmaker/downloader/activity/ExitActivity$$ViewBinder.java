/*
 * Binds ExitActivity to its layout. The title text and ad container are looked up and stored on
 * the activity, and the cancel, exit and back views all forward debounced clicks to onClick, which
 * tells them apart by id. A missing id makes bind fail with the quoted field or method name.
 * unbind clears only the two view fields; the listeners stay on the views.
 */
package sing.starmaker.downloader.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sing.starmakerinteractive.starmaker.downloader.R;

public class ExitActivity$$ViewBinder<T extends sing.starmaker.downloader.activity.ExitActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The container is cast to FrameLayout, which must match the view type in the layout.
    view = finder.findRequiredView(source, R.id.fl_ad_container, "field 'fl_ad_container'");
    target.fl_ad_container = finder.castView(view, R.id.fl_ad_container, "field 'fl_ad_container'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.fl_ad_container = null;
  }
}
