/*
 * Copies each animated float into the record view's pulseRatio and requests a redraw;
 * postInvalidate can be called from any thread.
 */
package com.ixdarix.knowchat.group.sound.record;

import android.animation.ValueAnimator;

class SoundRecordAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final SoundRecordView recordView;
    SoundRecordAnimatorListener(SoundRecordView recordView) {
        this.recordView = recordView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.recordView.pulseRatio = (Float) animation.getAnimatedValue();
        recordView.postInvalidate();
    }
}
