/*
 * Exit confirmation screen that shows an ad and then either closes itself or shuts the app down.
 */
package sing.starmaker.downloader.activity;

import ads.AdConfigHolder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import ads.AdSlot;

import com.mobile.adx.AdxBanner;

import sing.starmaker.downloader.base.StarBaseActivity;
import sing.starmaker.downloader.utils.CommonUtil;
import sing.starmakerinteractive.starmaker.downloader.R;

import model.EventMessage;

public class ExitActivity extends StarBaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_exit;
    }

    @Bind(R.id.tv_title)
    public TextView tv_title;
    @Bind(R.id.fl_ad_container)
    public FrameLayout fl_ad_container;

    @Override
    public void initView(View mainView) {
        tv_title.setText(R.string.exit_app);
        // A preloaded AdSlot from AdConfigHolder is shown in the container when set; otherwise a
        // new AdxBanner is created, told to load and added to the container.
        AdSlot adSlot = AdConfigHolder.adSlot;
        if (adSlot != null) adSlot.show(fl_ad_container);
        else {
            AdxBanner banner = new AdxBanner(this);
            banner.loadAd();
            fl_ad_container.addView(banner);
        }

    }

    @Override
    public void onEvent(EventMessage event) {
    }

    @OnClick({R.id.tv_cancel, R.id.tv_exit, R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            // Back and cancel only close this screen.
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            // Exit closes this screen first, then calls CommonUtil.closeApplication. As the last
            // case it needs no break.
            case R.id.tv_exit:
                finish();
                CommonUtil.closeApplication(this);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animation resources remove the closing transition. Every finish call in this class
        // goes through this override.
        overridePendingTransition(0, 0);
    }


}
