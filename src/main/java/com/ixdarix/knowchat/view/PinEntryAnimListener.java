/*
 * Copies each frame of a float animation into one slot of a PinEntryEditText's animatedValues
 * array and redraws the view.
 */
package com.ixdarix.knowchat.view;

import android.animation.ValueAnimator;

class PinEntryAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final PinEntryEditText pinEditText;
    final int index;

    PinEntryAnimListener(PinEntryEditText pinEntryEditText, int i) {
        this.pinEditText = pinEntryEditText;
        this.index = i;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // index picks the slot, so each animator only changes its own position.
        this.pinEditText.animatedValues[this.index] = (Float) valueAnimator.getAnimatedValue();
        this.pinEditText.invalidate();
    }
}
