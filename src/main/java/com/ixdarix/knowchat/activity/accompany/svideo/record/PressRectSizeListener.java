package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.animation.ValueAnimator;

/**
 * Passes each animated value from a ValueAnimator to the action view's rectangle size. The
 * animator must produce Float values, or the cast fails.
 */
class PressRectSizeListener implements ValueAnimator.AnimatorUpdateListener {

    private final SVideoRecordButton.ActionView outer;

    PressRectSizeListener(SVideoRecordButton.ActionView view) {
        outer = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (float) animation.getAnimatedValue();
        outer.setRectSize(fraction);
    }
}
