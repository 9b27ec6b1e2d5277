/*
 * Wires the download row and the cancel text of SCheckVideoDialog to the dialog's onClick through
 * debouncing listeners, so a rapid second tap is dropped. findRequiredView fails when either view
 * is absent from the layout. unbind has nothing to release, because no view is stored in a field.
 */
package sing.starmaker.downloader.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sing.starmakerinteractive.starmaker.downloader.R;

public class SCheckVideoDialog$$ViewBinder<T extends SCheckVideoDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_download, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
