/*
 * Bridges the like view's main animator to the view. Animation start resets its per-run drawing
 * state, and animation end puts it back to idle.
 */
package com.ixdarix.knowchat.group.sound.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimationResetListener extends AnimatorListenerAdapter {

    final SoundLikeView view;

    AnimationResetListener(SoundLikeView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // Clears the offsets and orbit radii so that a rerun starts from zero.
        view.resetState();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.finishAnimation();
    }
}
