/*
 * Stops a looping gift box animation at its next repeat boundary once the activity reports the
 * reward is shown, then hands over to the wobble animation.
 */
package com.ixdarix.knowchat.view.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

class GiftBoxRepeatListener extends AnimatorListenerAdapter {

    final GiftBoxDialogActivity activity;
    final ObjectAnimator animator;

    GiftBoxRepeatListener(GiftBoxDialogActivity activity, ObjectAnimator animator) {
        this.activity = activity;
        this.animator = animator;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
        // While rewardShown is false the loop keeps repeating. The check runs only at repeat
        // points, so the stop waits for the current cycle to finish.
        if (activity.rewardShown) {
            animator.pause();
            animator.cancel();
            activity.startWobbleAnimation();
        }
    }

}
