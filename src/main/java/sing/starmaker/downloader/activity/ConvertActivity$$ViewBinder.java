/*
 * Connects ConvertActivity to its layout. bind looks up each view by id, casts it to the field's
 * type and stores it on the activity, then routes five clickable views to the activity's single
 * onClick. unbind clears the stored view fields so the activity no longer holds those views; the
 * click listeners stay on the views. The quoted strings only name the field or method in the error
 * raised when a view is missing.
 */
package sing.starmaker.downloader.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.ybq.android.spinkit.SpinKitView;

import sing.starmakerinteractive.starmaker.downloader.R;

public class ConvertActivity$$ViewBinder<T extends sing.starmaker.downloader.activity.ConvertActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the layout has no view with this
    // id, so every id listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_actionbar_title, "field 'tv_actionbar_title'");
    target.tv_actionbar_title = finder.castView(view, R.id.tv_actionbar_title, "field 'tv_actionbar_title'");
    view = finder.findRequiredView(source, R.id.riv_download_item, "field 'riv_download_item'");
    target.riv_download_item = finder.castView(view, R.id.riv_download_item, "field 'riv_download_item'");
    view = finder.findRequiredView(source, R.id.esv_header, "field 'esv_header'");
    target.esv_header = finder.castView(view, R.id.esv_header, "field 'esv_header'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'iv_status'");
    target.iv_status = finder.castView(view, R.id.iv_status, "field 'iv_status'");
    view = finder.findRequiredView(source, R.id.tv_audio_name, "field 'tv_audio_name'");
    target.tv_audio_name = finder.castView(view, R.id.tv_audio_name, "field 'tv_audio_name'");
    // The field is a plain View, so this one is stored without a cast.
    view = finder.findRequiredView(source, R.id.rltVideoDetails, "field 'rltVideoDetails'");
    target.rltVideoDetails = view;
    view = finder.findRequiredView(source, R.id.tvSize, "field 'tvSize'");
    target.tvSize = finder.castView(view, R.id.tvSize, "field 'tvSize'");
    view = finder.findRequiredView(source, R.id.spin_kit, "field 'spin_kit'");
    target.spin_kit = finder.castView(view, R.id.spin_kit, "field 'spin_kit'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
    view = finder.findRequiredView(source, R.id.iv_actionbar_left, "method 'onClick'");
    // The debouncing listener drops further clicks on any debounced view until the main thread
    // re-enables them, so a fast double tap triggers one action. It then passes the view to
    // onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Convert, the audio row, share and delete are routed the same way; onClick tells them apart
    // by view id.
    view = finder.findRequiredView(source, R.id.btn_convert, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_audio, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ivShare, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ivdelete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the same fields bind sets; a view added to bind needs its line here too.
    target.tv_actionbar_title = null;
    target.riv_download_item = null;
    target.esv_header = null;
    target.tv_username = null;
    target.tv_content = null;
    target.iv_status = null;
    target.tv_audio_name = null;
    target.rltVideoDetails = null;
    target.tvSize = null;
    target.spin_kit = null;
    target.tv_tip = null;
  }
}
