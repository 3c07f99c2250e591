/*
 * Applies shrinkForSingleClick's ring-width animator, which thins the ring from ringWidthMax to
 * ringWidthMin. Its invalidate also repaints the values set without one in that set.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.animation.ValueAnimator;

class RingWidthListener implements ValueAnimator.AnimatorUpdateListener {

    final SVideoRecordButton.ActionView view;

    RingWidthListener(SVideoRecordButton.ActionView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        view.setRingWidth((float) animator.getAnimatedValue());
    }
}
