/*
 * Ends one display cycle: once the hold animator finishes, it clears the controller's animating
 * flag, hides the image and asks the controller to show the next queued item.
 */
package com.zalravan.xyq;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class XyqAnimatorListener extends AnimatorListenerAdapter{
    final XyqAnimationEndListener parent;

    XyqAnimatorListener(XyqAnimationEndListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Cleared before showNext, so an empty queue leaves playback idle and the next enqueueBean
        // call starts it again.
        parent.controller.animating = false;
        parent.view.setVisibility(View.GONE);
        parent.controller.showNext(parent.view);
    }
}
