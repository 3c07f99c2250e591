/*
 * Feeds each frame of playPressSequence's corner-radius animator into the ActionView.
 * setCornerRadius also invalidates, so this repaint picks up the outer diameter that is set
 * alongside it without a redraw.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.animation.ValueAnimator;

class CornerRadiusListener implements ValueAnimator.AnimatorUpdateListener {

    final SVideoRecordButton.ActionView view;

    CornerRadiusListener(SVideoRecordButton.ActionView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        view.setCornerRadius((float) animator.getAnimatedValue());
    }
}
