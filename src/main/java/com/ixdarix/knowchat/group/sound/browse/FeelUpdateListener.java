/*
 * Shifts the disk and head images sideways by the same animated value on every frame, so both move
 * as one; slideOut drives it.
 */
package com.ixdarix.knowchat.group.sound.browse;

import android.animation.ValueAnimator;

class FeelUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final SoundItemFragment fragment;

    FeelUpdateListener( SoundItemFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate( ValueAnimator animation ) {
        float animatedValue = (float) animation.getAnimatedValue();
        fragment.diskImage.setTranslationX( animatedValue );
        fragment.headImage.setTranslationX( animatedValue );
    }
}
