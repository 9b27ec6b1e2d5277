/*
 * A Runnable that makes the held ad container visible when it runs, so the reveal can be posted to
 * run later on a view or handler.
 */
package ads;

import android.view.View;

import com.mobile.ads.AdContainerView;

/**
 * Shows the ad container.
 */
public class AdContainerRunnable implements Runnable {
    public final AdContainerView container;

    public AdContainerRunnable(AdContainerView container) {
        this.container = container;
    }

    @Override
    public void run() {
        container.setVisibility(View.VISIBLE);
    }
}
