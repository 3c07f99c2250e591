package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.animation.ValueAnimator;

/**
 * Passes each animated value from a ValueAnimator to the action view's outer diameter.
 */
class ActionViewOuterDiameterListener implements ValueAnimator.AnimatorUpdateListener {

    private final SVideoRecordButton.ActionView outer;

    ActionViewOuterDiameterListener(SVideoRecordButton.ActionView view) {
        outer = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // This is the animated value, not the animation fraction. A value that is not a Float
        // throws ClassCastException here.
        float fraction = (float) animation.getAnimatedValue();
        outer.setOuterDiameter(fraction);
    }
}
