/*
 * Applies each animated float as the same horizontal translation to the disk and head images of a
 * SoundItemFragment, so they move sideways together.
 */
package com.ixdarix.knowchat.group.sound.browse;

import android.animation.ValueAnimator;

class TranslateXUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final SoundItemFragment owner;

    TranslateXUpdateListener(SoundItemFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        owner.diskImage.setTranslationX(value);
        owner.headImage.setTranslationX(value);
    }
}
