/*
 * Grows the ring's outer diameter toward maxSize in the first phase of playPressSequence. It does
 * not invalidate and relies on CornerRadiusListener's redraw in the same frame.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.animation.ValueAnimator;

class PressOuterDiameterListener implements ValueAnimator.AnimatorUpdateListener {

    final SVideoRecordButton.ActionView view;

    PressOuterDiameterListener(SVideoRecordButton.ActionView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        view.setOuterDiameter((float) animator.getAnimatedValue());
    }
}
