/*
 * Bridges the two phases of one shown item: when the scale-in spring ends, it starts a 2000 ms
 * ValueAnimator on the controller whose listener then hides the view and moves on to the next
 * queued item.
 */
package com.zalravan.xyq;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import androidx.dynamicanimation.animation.DynamicAnimation;

class XyqAnimationEndListener implements DynamicAnimation.OnAnimationEndListener{
    final XyqPlayer controller;
    final ImageView view;

    XyqAnimationEndListener(XyqPlayer controller, ImageView view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        // The 0-to-1 animator acts only as a two-second hold, since no update listener reads its
        // values; it runs whether or not the spring was canceled, because the canceled flag is not
        // checked.
        controller.animator = ValueAnimator.ofFloat(0,1).setDuration(2000);
        controller.animator.addListener(new XyqAnimatorListener(this));
        controller.animator.start();
    }
}
