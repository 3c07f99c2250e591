/*
 * Watches a repeating animator and checks the activity's animationStarted flag on each repeat.
 * While the flag is false the loop keeps running. Once it is true, the loop stops and the reveal
 * begins.
 */
package com.ixdarix.knowchat.view.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

class GiftBoxAnimationListener extends AnimatorListenerAdapter {

    final GiftBoxDialogActivity activity;
    final ObjectAnimator animator;

    GiftBoxAnimationListener(GiftBoxDialogActivity activity, ObjectAnimator animator) {
        this.activity = activity;
        this.animator = animator;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
        if (activity.animationStarted) {
            // Pausing and then cancelling halts the looping animator. After that the ribbons,
            // bottom background, coin animation and rise animation start, in that order.
            animator.pause();
            animator.cancel();
            activity.showRibbons();
            activity.startBottomBackgroundAnimation();
            activity.showCoinAnimation();
            activity.startGiftRiseAnimation();
        }
    }
}
