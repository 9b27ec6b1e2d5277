/*
 * Exit prompt that fills its ad container and finishes the host activity when the exit text is
 * tapped. When AdConfigHolder has an AdSlot, onViewCreated shows that slot in the container.
 * Otherwise it creates an AdxBanner, starts loading it and adds it to the container.
 */
package sing.starmaker.downloader.dialog;

import ads.AdConfigHolder;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import ads.AdSlot;

import com.mobile.adx.AdxBanner;

import sing.starmaker.downloader.base.StarBaseDialog;
import sing.starmakerinteractive.starmaker.downloader.R;

public class SExitDialog extends StarBaseDialog {

    @Bind(R.id.fl_ad_container)
    public FrameLayout fl_ad_container;

    @Override
    public int getLayoutId() {
        return R.layout.s_dialog_exit_popup;
    }

    @Override
    public void onViewCreated(View v) {
        // Any exception from ad display is printed and swallowed, so an ad failure leaves a usable
        // dialog with an empty container.
        try {
            AdSlot adSlot = AdConfigHolder.adSlot;
            if(adSlot != null){
                adSlot.show(fl_ad_container);
            } else{
                AdxBanner banner = new AdxBanner(getContext());
                banner.loadAd();
                fl_ad_container.addView(banner);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_exit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_exit:
                // Finishes the whole host activity, not just the dialog.
                getActivity().finish();
                break;
        }
    }
}
