/*
 * Drives the endless ring-width pulse that follows playPressSequence's first phase. setRingWidth
 * invalidates, so each value between ringWidthMin and ringWidthMax is repainted.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.animation.ValueAnimator;

class PressRingWidthListener implements ValueAnimator.AnimatorUpdateListener {

    final SVideoRecordButton.ActionView view;

    PressRingWidthListener(SVideoRecordButton.ActionView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        view.setRingWidth((float) animator.getAnimatedValue());
    }
}
