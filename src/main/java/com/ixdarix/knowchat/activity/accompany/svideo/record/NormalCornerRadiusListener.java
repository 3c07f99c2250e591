/*
 * Applies animateToNormal's corner-radius animator, which runs from the small pressed radius back
 * to the rest radius. setCornerRadius invalidates, which repaints the other values set in that
 * frame.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.animation.ValueAnimator;

class NormalCornerRadiusListener implements ValueAnimator.AnimatorUpdateListener {

    final SVideoRecordButton.ActionView view;

    NormalCornerRadiusListener(SVideoRecordButton.ActionView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        view.setCornerRadius((float) animator.getAnimatedValue());
    }
}
