/*
 * Applies shrinkForSingleClick's compact-to-expanded size animator to the ring's outer diameter.
 * setOuterDiameter does not invalidate, so the repaint comes from RingWidthListener in the same
 * set.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.animation.ValueAnimator;

class OuterDiameterListener implements ValueAnimator.AnimatorUpdateListener {

    final SVideoRecordButton.ActionView view;

    OuterDiameterListener(SVideoRecordButton.ActionView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        view.setOuterDiameter((float) animator.getAnimatedValue());
    }
}
