/*
 * Update listener that feeds each frame's animated value into the action view's rectangle size,
 * which drives the rounded rectangle animation.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.animation.ValueAnimator;

/**
 * 动作拍摄按钮圆角矩形动画监听.
 */
class NormalRectSizeListener implements ValueAnimator.AnimatorUpdateListener {
    final SVideoRecordButton.ActionView view;

    NormalRectSizeListener(SVideoRecordButton.ActionView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float animator; an int animator would throw ClassCastException.
        view.setRectSize((float)animation.getAnimatedValue());
    }
}
