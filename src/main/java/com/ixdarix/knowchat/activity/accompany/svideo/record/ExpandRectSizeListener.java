/*
 * Sets the action view's outer diameter from each frame of a float ValueAnimator; any other
 * animator type fails the cast here.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.animation.ValueAnimator;

class ExpandRectSizeListener implements ValueAnimator.AnimatorUpdateListener {
    final SVideoRecordButton.ActionView actionView;

    ExpandRectSizeListener(SVideoRecordButton.ActionView actionView) {
        this.actionView = actionView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float v = (float) animation.getAnimatedValue();
        actionView.setOuterDiameter(v);
    }

}
