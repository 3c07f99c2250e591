/*
 * Update listener that feeds each frame's animated value into the action view's corner radius,
 * which drives the corner rounding animation.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.animation.ValueAnimator;

/**
 * 动作拍摄按钮圆角矩形动画监听.
 */
class ShrinkCornerRadiusListener implements ValueAnimator.AnimatorUpdateListener {
    final SVideoRecordButton.ActionView view;

    ShrinkCornerRadiusListener(SVideoRecordButton.ActionView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float animator; an int animator would throw ClassCastException.
        view.setCornerRadius((float)animation.getAnimatedValue());
    }
}
