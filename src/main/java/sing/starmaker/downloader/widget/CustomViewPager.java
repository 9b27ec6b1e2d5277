/*
 * Extends ViewPager with a public flag, scanScroll, that gates both touch interception and touch
 * handling; when it is false, swipes never page, while setCurrentItem still works because it is
 * not overridden.
 */
package sing.starmaker.downloader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose paging by swipe can be turned off.
 */
public class CustomViewPager extends ViewPager {

    public boolean scanScroll = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits: with scanScroll false the super call is skipped, so the pager
        // never claims the gesture and its children keep receiving it.
        return scanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanScroll && super.onTouchEvent(ev);
    }
}
