/*
 * Binds DownloadFragment's views and clicks in ButterKnife's generated style. bind looks up each
 * required view in the source and casts it into the matching field. For tv_how_use, btn_download
 * and btn_parse it also installs a debouncing listener that forwards to the fragment's onClick.
 * unbind clears the fields again, and bind can only succeed once the layout holding every id
 * exists.
 */
package sing.starmaker.downloader.activity.download;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sing.starmakerinteractive.starmaker.downloader.R;

public class DownloadFragment$$ViewBinder<T extends DownloadFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout; the description text names
        // the field and method in that error.
        view = finder.findRequiredView(source, R.id.tv_how_use, "field 'tv_how_use' and method 'onClick'");
        target.tv_how_use = finder.castView(view, R.id.tv_how_use, "field 'tv_how_use'");
        // DebouncingOnClickListener drops quick repeat clicks, so a fast double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_download_button = finder.castView(finder.findRequiredView(source, R.id.ll_download_button, "field 'll_download_button'"), R.id.ll_download_button, "field 'll_download_button'");
        view = finder.findRequiredView(source, R.id.btn_download, "field 'btn_download' and method 'onClick'");
        target.btn_download = finder.castView(view, R.id.btn_download, "field 'btn_download'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_download = finder.castView(finder.findRequiredView(source, R.id.ll_download, "field 'll_download'"), R.id.ll_download, "field 'll_download'");
        target.spin_kit = finder.castView(finder.findRequiredView(source, R.id.spin_kit, "field 'spin_kit'"), R.id.spin_kit, "field 'spin_kit'");
        target.et_url = finder.castView(finder.findRequiredView(source, R.id.et_url, "field 'et_url'"), R.id.et_url, "field 'et_url'");
        target.download_task_view = finder.castView(finder.findRequiredView(source, R.id.download_task_view, "field 'download_task_view'"), R.id.download_task_view, "field 'download_task_view'");
        target.ll_download_guide = finder.castView(finder.findRequiredView(source, R.id.ll_download_guide, "field 'll_download_guide'"), R.id.ll_download_guide, "field 'll_download_guide'");
        target.fl_ad_container = finder.castView(finder.findRequiredView(source, R.id.fl_ad_container, "field 'fl_ad_container'"), R.id.fl_ad_container, "field 'fl_ad_container'");
        target.fl_web_container = finder.castView(finder.findRequiredView(source, R.id.fl_web_container, "field 'fl_web_container'"), R.id.fl_web_container, "field 'fl_web_container'");
        // btn_parse has no field on the fragment; only its click is wired, and onClick tells it
        // apart by view id.
        view = finder.findRequiredView(source, R.id.btn_parse, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }


    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners set in bind stay on the views and still reach
        // the target.
        target.tv_how_use = null;
        target.ll_download_button = null;
        target.btn_download = null;
        target.ll_download = null;
        target.spin_kit = null;
        target.et_url = null;
        target.download_task_view = null;
        target.ll_download_guide = null;
        target.fl_ad_container = null;
        target.fl_web_container = null;
    }
}
