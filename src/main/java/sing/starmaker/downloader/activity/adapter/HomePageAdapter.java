/*
 * Pager adapter for the home screen that serves a fixed list of StarBaseFragment pages and titles
 * them from string resources.
 */
package sing.starmaker.downloader.activity.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import common.ResUtil;

import java.util.List;

import sing.starmaker.downloader.base.StarBaseFragment;
import sing.starmakerinteractive.starmaker.downloader.R;

public class HomePageAdapter extends FragmentPagerAdapter {

    /**
     * Titles are looked up by page position and only two exist. getPageTitle therefore throws
     * ArrayIndexOutOfBoundsException for position 2 or more if the list holds more pages.
     */
    public final int[] titleResIds = {R.string.download, R.string.my_files};
    public List<StarBaseFragment> fragments;

    public HomePageAdapter(FragmentManager fm, List<StarBaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ResUtil.getString(titleResIds[position]);
    }
}
