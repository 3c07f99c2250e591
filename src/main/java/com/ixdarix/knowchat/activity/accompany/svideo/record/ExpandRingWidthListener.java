/*
 * Update listener that copies each frame's animated value into the action view's ring width, which
 * drives the ring animation.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.animation.ValueAnimator;

/**
 * 动作拍摄按钮圆圈动画监听.
 */
class ExpandRingWidthListener implements ValueAnimator.AnimatorUpdateListener {
    final SVideoRecordButton.ActionView view;

    ExpandRingWidthListener(SVideoRecordButton.ActionView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float animator such as ValueAnimator.ofFloat; an int animator would
        // throw ClassCastException here.
        view.setRingWidth((float)animation.getAnimatedValue());
    }
}
