/*
 * Connects a SettingsActivity to its inflated layout for the ButterKnife library. bind looks up
 * each required view by id, stores it in the matching public field of the target, and attaches a
 * debouncing click listener that forwards to onItemClick or onBack. unbind clears every field that
 * bind assigned. bind must run before any code reads those fields or expects clicks to reach the
 * activity.
 */
package sing.starmaker.downloader.activity.settings;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sing.starmakerinteractive.starmaker.downloader.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The description string is the text ButterKnife reports if this id cannot be found, so a
		// layout without siv_exit fails binding here instead of leaving a null field.
		view = finder.findRequiredView(source, R.id.siv_exit, "field 'siv_exit' and method 'onItemClick'");
		target.siv_exit = finder.castView(view, R.id.siv_exit, "field 'siv_exit'");
        // The debouncing listener drops rapid repeat clicks, so a double tap reaches onItemClick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
        	@Override
        	public void doClick(View p0) {
        		target.onItemClick(p0);
        	}
        });
		// Views bound only as fields, such as this container, get no listener; clicks on them are
		// not forwarded anywhere.
		target.ll_settings = finder.castView(finder.findRequiredView(source, R.id.ll_settings, "field 'll_settings'"), R.id.ll_settings, "field 'll_settings'");
		view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back_settings' and method 'onBack'");
		target.iv_back_settings = finder.castView(view, R.id.iv_back, "field 'iv_back_settings'");
        // The back arrow forwards to onBack rather than onItemClick, so it takes the same
        // close-and-maybe-show-ad path as the system back key.
        view.setOnClickListener(new DebouncingOnClickListener() {
        	@Override
        	public void doClick(View p0) {
        		target.onBack();
        	}
        });
		target.tv_title_settings = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title_settings'"), R.id.tv_title, "field 'tv_title_settings'");
		target.ll_settings_item_child = finder.castView(finder.findRequiredView(source, R.id.ll_settings_item_child, "field 'll_settings_item_child'"), R.id.ll_settings_item_child, "field 'll_settings_item_child'");
		view = finder.findRequiredView(source, R.id.siv_set_language, "field 'siv_set_language' and method 'onItemClick'");
		target.siv_set_language = finder.castView(view, R.id.siv_set_language, "field 'siv_set_language'");
        view.setOnClickListener(new DebouncingOnClickListener() {
        	@Override
        	public void doClick(View p0) {
        		target.onItemClick(p0);
        	}
        });
		view = finder.findRequiredView(source, R.id.siv_privacy_safety, "field 'siv_privacy_safety' and method 'onItemClick'");
		target.siv_privacy_safety = finder.castView(view, R.id.siv_privacy_safety, "field 'siv_privacy_safety'");
        view.setOnClickListener(new DebouncingOnClickListener() {
        	@Override
        	public void doClick(View p0) {
        		target.onItemClick(p0);
        	}
        });
		view = finder.findRequiredView(source, R.id.siv_about, "field 'siv_about' and method 'onItemClick'");
		target.siv_about = finder.castView(view, R.id.siv_about, "field 'siv_about'");
        view.setOnClickListener(new DebouncingOnClickListener() {
        	@Override
        	public void doClick(View p0) {
        		target.onItemClick(p0);
        	}
        });
		view = finder.findRequiredView(source, R.id.siv_how_to_use, "field 'siv_how_to_use' and method 'onItemClick'");
		target.siv_how_to_use = finder.castView(view, R.id.siv_how_to_use, "field 'siv_how_to_use'");
        view.setOnClickListener(new DebouncingOnClickListener() {
        	@Override
        	public void doClick(View p0) {
        		target.onItemClick(p0);
        	}
        });
		// The banner is only stored here; initView later fills it with one inflated row per ad
		// entry.
		target.adx_banner = finder.castView(finder.findRequiredView(source, R.id.adx_banner, "field 'adx_banner'"), R.id.adx_banner, "field 'adx_banner'");
		view = finder.findRequiredView(source, R.id.siv_privacy, "field 'siv_privacy' and method 'onItemClick'");
		target.siv_privacy = finder.castView(view, R.id.siv_privacy, "field 'siv_privacy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
        	@Override
        	public void doClick(View p0) {
        		target.onItemClick(p0);
        	}
        });
		((View) finder.findRequiredView(source, R.id.siv_share, "method 'onItemClick'")).setOnClickListener(new DebouncingOnClickListener() {
			// siv_share, siv_feedback, siv_rate_us and siv_more_apps have no field on the target,
			// so they are looked up only to attach a listener, and unbind has nothing to clear for
			// them.
			@Override
			public void doClick(View p0) {
				target.onItemClick(p0);
			}
		});
		((View) finder.findRequiredView(source, R.id.siv_feedback, "method 'onItemClick'")).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onItemClick(p0);
			}
		});
		
		((View) finder.findRequiredView(source, R.id.siv_rate_us, "method 'onItemClick'")).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onItemClick(p0);
			}
		});
		((View) finder.findRequiredView(source, R.id.siv_more_apps, "method 'onItemClick'")).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onItemClick(p0);
			}
		});
	}

	/**
	 * Nulls exactly the eleven fields set in bind; the click listeners stay attached to the views
	 * themselves.
	 */
	@Override
	public void unbind(T target) {
		target.siv_exit = null;
		target.ll_settings = null;
		target.iv_back_settings = null;
		target.tv_title_settings = null;
		target.ll_settings_item_child = null;
		target.siv_set_language = null;
		target.siv_privacy_safety = null;
		target.siv_about = null;
		target.siv_how_to_use = null;
		target.adx_banner = null;
		target.siv_privacy = null;
	}
}
