/*
 * Each frame of the ValueAnimator sets the height of CallEndDialogActivity's root layout to
 * baseHeight + heightDelta × fraction and reapplies the status-bar top padding. For example, base
 * 400, delta 200 and fraction 0.5 give 500 px.
 */
package com.zalravan.common;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

import com.ixdarix.knowchat.utils.DisplayUtil;

class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final CallEndDialogActivity activity;
    final FrameLayout.LayoutParams params;
    final int baseHeight;
    final int heightDelta;

    HeightAnimatorListener(CallEndDialogActivity activity, FrameLayout.LayoutParams params, int baseHeight, int heightDelta) {
        this.activity = activity;
        this.params = params;
        this.baseHeight = baseHeight;
        this.heightDelta = heightDelta;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, as ValueAnimator.ofFloat does; any other value
        // type fails this cast.
        float fraction = (Float) valueAnimator.getAnimatedValue();
        params.height = (int) (baseHeight + heightDelta * fraction);
        activity.rootLayout.setPadding(0, DisplayUtil.getStatusBarHeight(activity.context), 0, 0);
        activity.rootLayout.setLayoutParams(params);
    }
}
