package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.animation.ValueAnimator;

/**
 * Sets the centre square size during animateToNormal. NormalCornerRadiusListener triggers the redraw.
 */
class RectSizeListener implements ValueAnimator.AnimatorUpdateListener {

    final SVideoRecordButton.ActionView view;

    RectSizeListener(SVideoRecordButton.ActionView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        view.setRectSize((float) animator.getAnimatedValue());
    }
}
