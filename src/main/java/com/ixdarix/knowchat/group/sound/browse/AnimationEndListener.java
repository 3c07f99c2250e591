/*
 * Animator listener that, once its animation ends, calls flyToTarget on the owning
 * SoundItemFragment and hands on the played duration it was built with.
 */
package com.ixdarix.knowchat.group.sound.browse;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimationEndListener extends AnimatorListenerAdapter {

    final SoundItemFragment owner;
    final long durationMillis;

    AnimationEndListener(SoundItemFragment owner, long durationMillis) {
        this.owner = owner;
        this.durationMillis = durationMillis;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.flyToTarget(durationMillis);
    }
}
