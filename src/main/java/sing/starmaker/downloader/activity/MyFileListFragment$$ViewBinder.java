/*
 * Binds MyFileListFragment's views. bind looks up the list view, the empty-state view and the ad
 * container in the source by id and assigns them to the fragment's fields, and unbind sets the
 * same three fields back to null.
 */
package sing.starmaker.downloader.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mobile.ads.AdContainerView;

import sing.starmakerinteractive.starmaker.downloader.R;

public class MyFileListFragment$$ViewBinder<T extends MyFileListFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so the fragment's
    // layout must contain all three views before bind runs.
    view = finder.findRequiredView(source, R.id.lv_download_list, "field 'lv_download_list'");
    target.lv_download_list = finder.castView(view, R.id.lv_download_list, "field 'lv_download_list'");
    view = finder.findRequiredView(source, R.id.v_download_empty, "field 'v_download_empty'");
    target.v_download_empty = view;
    view = finder.findRequiredView(source, R.id.fl_ad_container, "field 'fl_ad_container'");
    target.fl_ad_container = finder.castView(view, R.id.fl_ad_container, "field 'fl_ad_container'");
  }

  @Override
  public void unbind(T target) {
    target.lv_download_list = null;
    target.v_download_empty = null;
    target.fl_ad_container = null;
  }
}
