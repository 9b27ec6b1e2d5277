/*
 * Runs the opening animation of a menu popup. It first puts the scale pivot of the target's
 * content view on one of its corners, then grows the view from zero to full size over 250 ms.
 * Because it is a Runnable, it can be posted to run after the view is measured and laid out, and
 * the pivot is computed from those sizes.
 */
package sing.starmaker.downloader.dialog;

import android.animation.ValueAnimator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class MenuPopupAnimator implements Runnable{

    public final SMenuDialog.MenuAnimTarget target;

    public MenuPopupAnimator(SMenuDialog.MenuAnimTarget target) {
        this.target = target;
    }

    /**
     * Mode 4 is bottom-right, 2 top-right, 1 top-left and 3 bottom-left. Any other value, such as
     * the default 0, keeps the view's current pivot. X comes from the measured width and Y from
     * the laid-out height, which is still 0 before layout.
     */
    @Override
    public void run() {
        // Put the scale pivot on the corner selected by pivotMode
        if (target.pivotMode == 4) {
            target.contentView.setPivotX(target.contentView.getMeasuredWidth());
            target.contentView.setPivotY(target.contentView.getHeight());
        } else if (target.pivotMode == 2) {
            target.contentView.setPivotX(target.contentView.getMeasuredWidth());
            target.contentView.setPivotY(0);
        } else if (target.pivotMode == 1) {
            target.contentView.setPivotX(0);
            target.contentView.setPivotY(0);
        } else if (target.pivotMode == 3) {
            target.contentView.setPivotX(0);
            target.contentView.setPivotY(target.contentView.getHeight());
        }

        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1.0f);

        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // getAnimatedFraction follows the FastOutSlowIn interpolator, so the scale rises
                // quickly and settles slowly toward 1. Both axes use the same factor, so the
                // aspect ratio is kept.
                float factor = animation.getAnimatedFraction();
                target.contentView.setScaleX(factor);
                target.contentView.setScaleY(factor);
            }
        });
        anim.setDuration(250).setInterpolator(new FastOutSlowInInterpolator());
        anim.start();
    }
}
