/*
 * Feeds each frame of a float ValueAnimator into the action view's corner radius; an animator not
 * built from floats fails the cast with ClassCastException.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.animation.ValueAnimator;

class ExpandOuterRadiusListener implements ValueAnimator.AnimatorUpdateListener {
    final SVideoRecordButton.ActionView actionView;

    ExpandOuterRadiusListener(SVideoRecordButton.ActionView actionView) {
        this.actionView = actionView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float v = (float) animation.getAnimatedValue();
        actionView.setCornerRadius(v);
    }

}
