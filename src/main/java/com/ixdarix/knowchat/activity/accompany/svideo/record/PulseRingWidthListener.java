/*
 * Applies startPulse's repeating ring-width animator. startPulse sets the other sizes directly
 * without invalidating, so this listener's invalidate is what makes them appear.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.animation.ValueAnimator;

class PulseRingWidthListener implements ValueAnimator.AnimatorUpdateListener {

    final SVideoRecordButton.ActionView view;

    PulseRingWidthListener(SVideoRecordButton.ActionView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        view.setRingWidth((float) animator.getAnimatedValue());
    }
}
