/*
 * Applies each animated float as a uniform X and Y scale to both the disk and head images of a
 * SoundItemFragment, so the two stay the same size.
 */
package com.ixdarix.knowchat.group.sound.browse;

import android.animation.ValueAnimator;

class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final SoundItemFragment owner;

    ScaleUpdateListener(SoundItemFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast fails.
        float scale = (float) animation.getAnimatedValue();
        owner.diskImage.setScaleX(scale);
        owner.diskImage.setScaleY(scale);
        owner.headImage.setScaleX(scale);
        owner.headImage.setScaleY(scale);
    }
}
