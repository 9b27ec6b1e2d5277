/*
 * Click handler that toggles select-all over MyFileListFragment's download list. The TextView's
 * tag holds the current all-selected state; every item gets its inverse, the tag flips, and the
 * adapter redraws.
 */
package sing.starmaker.downloader.activity;

import android.view.View;
import android.widget.TextView;

import com.hot.downloader.DownloadBean;

import java.util.Iterator;

public class SelectAllClickListener implements View.OnClickListener {
    public final MyFileListFragment fragment;
    public final TextView selectAllView;

    public SelectAllClickListener(MyFileListFragment fragment, TextView selectAllView) {
        this.fragment = fragment;
        this.selectAllView = selectAllView;
    }

    @Override
    public void onClick(View view) {
        // The tag must already hold a Boolean, since a null tag throws on unboxing.
        boolean isSelectAll = (Boolean) this.selectAllView.getTag();
        Iterator<DownloadBean> iterator = this.fragment.downloadList.iterator();
        while (iterator.hasNext()) {
            iterator.next().selected = !isSelectAll;
        }
        this.selectAllView.setTag(!isSelectAll);
        this.fragment.adapter.notifyDataSetChanged();
    }
}
