/*
 * Passes every animated value to the action view's rect size; the cast needs a float animator, or
 * ClassCastException is thrown.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.animation.ValueAnimator;

class ExpandOuterSizeListener implements ValueAnimator.AnimatorUpdateListener {
    final SVideoRecordButton.ActionView actionView;

    ExpandOuterSizeListener(SVideoRecordButton.ActionView actionView) {
        this.actionView = actionView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float v = (float) animation.getAnimatedValue();
        actionView.setRectSize(v);
    }

}
