/*
 * Popup menu whose content is a ListView of strings, sized to its widest row. The constructor
 * builds the list, its background and the adapter; callers fill adapter.items and set
 * selectedIndex to mark one row with a dot. When animTarget is set, opening can be animated by
 * MenuPopupAnimator, and dismiss shrinks the same view to zero before really closing. Without
 * animTarget, dismiss closes at once. MenuDismissUpdateListener ends the shrink through
 * dismissImmediately, which bypasses the animated override.
 */
package sing.starmaker.downloader.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import java.util.ArrayList;
import java.util.List;

import sing.starmakerinteractive.starmaker.downloader.R;

public class SMenuDialog extends PopupWindow {

    public final MenuAdapter adapter;
    public final ListView listView;

    /**
     * Index of the row drawn with the dot, where -1 marks none. getView reads it, so a change
     * shows only when rows are next drawn.
     */
    public int selectedIndex = -1;

    public MenuAnimTarget animTarget = null;

    public SMenuDialog(Context ctx) {
        // The list is created first, passed to PopupWindow as the content, and fetched back
        // through getContentView. The popup wraps its size, so its width comes from
        // MenuListView.onMeasure.
        super(new MenuListView(ctx), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setAnimationStyle(R.style.MenuPopupWindowStyle);
        this.setFocusable(true);
        this.setTouchable(true);
        setBackgroundDrawable(new ColorDrawable());

        listView = (ListView) getContentView();
        listView.setDividerHeight(0);
        listView.setBackgroundResource(R.drawable.common_popmenu_background);

        adapter = new MenuAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * Calls PopupWindow's own dismiss, so reaching the end of the shrink does not start another
     * animated dismiss.
     */
    public static void dismissImmediately(SMenuDialog dialog) {
        dialog.superDismiss();
    }

    @Override
    public void dismiss() {
        // Each call starts a new 250 ms shrink, and the popup stays open until the animation's
        // last frame.
        if (animTarget != null) {

            ValueAnimator anim = ValueAnimator.ofFloat(0f, 1.0f);

            anim.addUpdateListener(new MenuDismissUpdateListener(animTarget));
            anim.setDuration(250).setInterpolator(new FastOutSlowInInterpolator());
            anim.start();

        } else {
            super.dismiss();
        }
    }

    public class MenuAdapter extends BaseAdapter {

        public final List<String> items = new ArrayList<>();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the item text.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            MenuItemHolder holder;
            // Rows are recycled: a new row is inflated and tagged with its holder only when no
            // convertView is offered.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_web_menu, null);
                holder = new MenuItemHolder();
                holder.textView = convertView.findViewById(R.id.tv_web_menu);
                holder.pointView = convertView.findViewById(R.id.view_point);
                convertView.setTag(holder);
            } else {
                holder = (MenuItemHolder) convertView.getTag();
            }

            holder.textView.setText(items.get(position));

            if (selectedIndex == position) {
                holder.pointView.setVisibility(View.VISIBLE);
            } else {
                holder.pointView.setVisibility(View.GONE);
            }

            return convertView;
        }

        public class MenuItemHolder {
            public TextView textView;
            public View pointView;
        }
    }

    public static class MenuListView extends ListView {

        public MenuListView(Context context) {
            super(context);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

            View itemView = null;
            int maxWidth = 0;
            // One view is passed back as convertView on each pass, so every item is measured
            // through a single recycled row. Rows 120, 180 and 150 px wide with 8 px padding on
            // each side give an exact width of 196 px. An empty adapter gives just the padding.
            for (int i = 0; i < getAdapter().getCount(); i++) {
                itemView = getAdapter().getView(i, itemView, this);
                itemView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                if (itemView.getMeasuredWidth() > maxWidth) {
                    maxWidth = itemView.getMeasuredWidth();
                }
            }

            maxWidth += getPaddingLeft();
            maxWidth += getPaddingRight();

            // The width is forced to the widest row, while the height spec passes through
            // unchanged.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }


    public class MenuAnimTarget {

        /**
         * Corner used as the scale pivot by MenuPopupAnimator: 1 to 4 pick a corner, and 0 keeps
         * the current pivot.
         */
        public int pivotMode = 0;
        public View contentView;

        public MenuAnimTarget(View v) {
            contentView = v;
        }

    }

    /**
     * Shrinks animTarget's view with the animation fraction and closes the popup at the end.
     */
    public class MenuDismissUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        public final MenuAnimTarget target;

        public MenuDismissUpdateListener(MenuAnimTarget target) {
            this.target = target;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float fraction = animation.getAnimatedFraction();
            target.contentView.setScaleX(1.0f - fraction);
            target.contentView.setScaleY(1.0f - fraction);
            // The last frame reaches 1, since the interpolator maps 1 to 1, and only then is the
            // popup closed.
            if (fraction >= 1.0f) {
                dismissImmediately(SMenuDialog.this);
            }
        }
    }

    private void superDismiss() {
        super.dismiss();
    }
}
