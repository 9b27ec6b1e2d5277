/*
 * Hosts two pages in a CustomViewPager: the download page at index 0 and the file list at index 1.
 * It takes the file list's edit and bottom bars from its own layout, hands them to that fragment,
 * and wires their buttons to listeners that act on the same fragment. Back presses go to the
 * fragment of the current page. Event bus messages either show the ad loading dialog after the
 * splash interstitial loads, or ask for a rating until the rating flag is stored.
 */
package sing.starmaker.downloader.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import adrequest.AdRequestFactory;

import app.ads2.InterstitialLoader;
import app.download.ui.CancelEditListener;
import app.download.ui.MainDismissListener;
import app.download.ui.ShareSelectedListener;
import app.download.ui.ShowDeleteDialogListener;
import app.upgrade.RateUsClickListener;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.mobile.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import model.EventMessage;

import sing.starmaker.downloader.activity.adapter.HomePageAdapter;
import sing.starmaker.downloader.activity.download.DownloadFragment;
import sing.starmaker.downloader.activity.settings.SettingsActivity;
import sing.starmaker.downloader.base.StarBaseActivity;
import sing.starmaker.downloader.base.StarBaseFragment;
import sing.starmaker.downloader.constant.EventConstants;
import sing.starmaker.downloader.dialog.ADLoadingDialog;
import sing.starmaker.downloader.dialog.SCustomDialog;
import sing.starmaker.downloader.widget.CustomViewPager;
import sing.starmakerinteractive.starmaker.downloader.R;

/**
 * Launcher: the download page and the my files page, with the edit and bottom bars of my files.
 */
public class MainActivity extends StarBaseActivity {

    /**
     * onBackPressed indexes this adapter's fragment list by the pager's current item, so list
     * order must match page order.
     */
    public HomePageAdapter pageAdapter;
    public CustomViewPager viewPager;
    public MyFileListFragment fileListFragment;
    public TextView selectAllView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(View mainView) {
        // The order of these adds sets the page indices; enterEditMode relies on the file list
        // being index 1.
        List<StarBaseFragment> fragments = new ArrayList<>();
        fragments.add(new DownloadFragment());
        fileListFragment = new MyFileListFragment();
        fragments.add(fileListFragment);
        pageAdapter = new HomePageAdapter(getSupportFragmentManager(), fragments);
        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(pageAdapter);

        // These bars belong to the activity layout, not the fragment's, so the fragment reads them
        // through these fields.
        fileListFragment.editLayout = findViewById(R.id.rl_edit);
        fileListFragment.bottomLayout = findViewById(R.id.ll_bottom);
        selectAllView = findViewById(R.id.tv_select_all);
        // The tag holds the select-all state as a Boolean. SelectAllClickListener gets this same
        // view, and enterEditMode sets it back to FALSE.
        selectAllView.setTag(Boolean.FALSE);
        selectAllView.setOnClickListener(new SelectAllClickListener(fileListFragment, selectAllView));
        findViewById(R.id.tv_cancel_edit).setOnClickListener(new CancelEditListener(fileListFragment));
        findViewById(R.id.tv_share).setOnClickListener(new ShareSelectedListener(fileListFragment));
        findViewById(R.id.tv_delete).setOnClickListener(new ShowDeleteDialogListener(fileListFragment));
        findViewById(R.id.iv_settings).setOnClickListener(v -> startActivity(new Intent(this, SettingsActivity.class)));
        findViewById(R.id.iv_edit).setOnClickListener(v -> enterEditMode());

        // The splash interstitial; InterstitialLoader posts SPLASH_AD_LOADED once it is loaded.
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", AdRequestFactory.create(), new InterstitialLoader());
    }

    /**
     * Shows my files with the edit and bottom bars; rows then toggle their selection and the
     * pager stops paging by swipe until edit mode ends.
     */
    public void enterEditMode() {
        viewPager.setCurrentItem(1);
        // The pager moves to the file list even when edit mode is not entered. Nothing more
        // happens before the fragment has an adapter, or when edit mode is already on, so repeated
        // taps change nothing.
        if (fileListFragment.adapter == null || fileListFragment.editMode) {
            return;
        }
        fileListFragment.editMode = true;
        selectAllView.setTag(Boolean.FALSE);
        fileListFragment.editLayout.setVisibility(View.VISIBLE);
        fileListFragment.bottomLayout.setVisibility(View.VISIBLE);
        viewPager.setScanScroll(false);
        // Rebinds the rows so they pick up the new editMode.
        fileListFragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so each page decides what back does. StarBaseFragment opens the
        // exit screen unless a page overrides it.
        pageAdapter.fragments.get(viewPager.getCurrentItem()).onBackPressed();
    }

    @Override
    public void onEvent(EventMessage event) {
        // Any other event id is ignored.
        switch (event.getId()) {
            case EventConstants.SPLASH_AD_LOADED:
                ADLoadingDialog loadingDialog = new ADLoadingDialog();
                // The listener gets this activity, and the dialog is added under the tag
                // "ADLoadingDialog".
                loadingDialog.dismissListener = new MainDismissListener(this);
                loadingDialog.showDialog(this, "ADLoadingDialog");
                break;
            case EventConstants.EVT_RATE_STAR:
                // Once the flag is stored as true, later rate events show nothing.
                if (!SPUtils.getBoolean("has_5_star")) {
                    showRateDialog();
                }
                break;
        }
    }

    /**
     * Asks for a store rating. Rating sets "has_5_star", so the dialog is not shown again.
     */
    public void showRateDialog() {
        SCustomDialog dialog = new SCustomDialog();
        dialog.context = this;
        dialog.titleText = getString(R.string.rate_dialog_title);
        dialog.messageText = getString(R.string.rate_dialog_message);
        RateUsClickListener rateListener = new RateUsClickListener(this);
        // Confirm runs the rating action first, then stores the flag, then dismisses. No cancel
        // listener is set, so cancelling leaves the flag unset and the dialog can appear on the
        // next rate event.
        dialog.confirmListener = d -> {
            rateListener.onClick(d);
            SPUtils.put("has_5_star", true);
            d.dismiss();
        };
        dialog.confirmText = getString(R.string.rate_dialog_confirm);
        dialog.cancelText = getString(R.string.base_cancel);
        dialog.trackShow();
    }
}
