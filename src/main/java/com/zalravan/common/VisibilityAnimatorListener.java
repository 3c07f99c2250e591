/*
 * Records in CallEndDialogActivity's pendingFlag which visibility state an animation has reached,
 * once that animation ends.
 */
package com.zalravan.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    final CallEndDialogActivity activity;
    final boolean visible;

    VisibilityAnimatorListener(CallEndDialogActivity activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The flag changes only when the animation finishes, not when it starts, so code reading
        // pendingFlag during the animation still sees the old state.
        activity.pendingFlag = visible;
    }
}
