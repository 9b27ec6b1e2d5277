/*
 * Click handler for an SCustomDialog button that calls ChannelUtil.rateUs with its stored context,
 * and does nothing once that context is unavailable.
 */
package app.upgrade;

import android.content.Context;

import common.ContextUtils;

import sing.starmaker.downloader.dialog.SCustomDialog;
import sing.starmaker.downloader.utils.ChannelUtil;

public class RateUsClickListener implements SCustomDialog.CustomClickListener {

    public final Context context;

    public RateUsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(SCustomDialog dialog) {
        if (ContextUtils.isAvailable(context)) {
            ChannelUtil.rateUs(context);
        }
    }
}
