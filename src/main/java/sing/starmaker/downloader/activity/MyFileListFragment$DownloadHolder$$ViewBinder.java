/*
 * Binds the views of one download list row. bind finds eight required views in the source by id,
 * casts each one to its field's type in MyFileListFragment.DownloadHolder and assigns it, and
 * unbind sets the same eight fields to null. The holder's constructor reaches this code through
 * ButterKnife.bind.
 */
package sing.starmaker.downloader.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import sing.starmakerinteractive.starmaker.downloader.R;

public class MyFileListFragment$DownloadHolder$$ViewBinder<T extends MyFileListFragment.DownloadHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is missing, and castView fails when a view's class does
    // not match its field, so item_download_list_item must hold all eight views with matching
    // types.
    view = finder.findRequiredView(source, R.id.ll_download_list, "field 'll_download_list'");
    target.ll_download_list = finder.castView(view, R.id.ll_download_list, "field 'll_download_list'");
    view = finder.findRequiredView(source, R.id.iv_download_list_item, "field 'iv_download_list_item'");
    target.iv_download_list_item = finder.castView(view, R.id.iv_download_list_item, "field 'iv_download_list_item'");
    view = finder.findRequiredView(source, R.id.riv_download_item, "field 'riv_download_item'");
    target.riv_download_item = finder.castView(view, R.id.riv_download_item, "field 'riv_download_item'");
    view = finder.findRequiredView(source, R.id.esv_header, "field 'esv_header'");
    target.esv_header = finder.castView(view, R.id.esv_header, "field 'esv_header'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.iv_my_file_more, "field 'iv_my_file_more'");
    target.iv_my_file_more = finder.castView(view, R.id.iv_my_file_more, "field 'iv_my_file_more'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'iv_status'");
    target.iv_status = finder.castView(view, R.id.iv_status, "field 'iv_status'");
  }

  @Override
  public void unbind(T target) {
    // Once every field is cleared, the holder no longer refers to any row view and must be bound
    // again before it is used.
    target.ll_download_list = null;
    target.iv_download_list_item = null;
    target.riv_download_item = null;
    target.esv_header = null;
    target.tv_username = null;
    target.tv_content = null;
    target.iv_my_file_more = null;
    target.iv_status = null;
  }
}
