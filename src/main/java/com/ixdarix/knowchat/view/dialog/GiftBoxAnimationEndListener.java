/*
 * Reacts to the end of a gift box animation by telling the gift box activity to start its
 * countdown.
 */
package com.ixdarix.knowchat.view.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class GiftBoxAnimationEndListener extends AnimatorListenerAdapter {

    final GiftBoxDialogActivity activity;

    GiftBoxAnimationEndListener(GiftBoxDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The countdown starts only once the animation has fully ended.
        activity.startCountDown();
    }
}
