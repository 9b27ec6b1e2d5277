// Stand-in for the maker's cross-promotion library (com.mobile.adx), which cannot be had here.
package d4;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mobile.adx.AdxListView;

/**
 * Click on a promoted app: opens its store page.
 */
public class AdViewFactory implements View.OnClickListener {
    public final AdxListView listView;
    public final NativeAdInfo adInfo;

    public AdViewFactory(AdxListView listView, NativeAdInfo adInfo) {
        this.listView = listView;
        this.adInfo = adInfo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + adInfo.packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        listView.getContext().startActivity(intent);
    }
}
