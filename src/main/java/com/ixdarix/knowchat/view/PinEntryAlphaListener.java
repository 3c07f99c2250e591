/*
 * Copies each animation frame's value into PinEntryEditText's animatedPaint as its alpha. The
 * animator must produce Integer values, and Paint.setAlpha expects 0 to 255.
 */
package com.ixdarix.knowchat.view;

import android.animation.ValueAnimator;

class PinEntryAlphaListener implements ValueAnimator.AnimatorUpdateListener{

    final PinEntryEditText editText;

    PinEntryAlphaListener(final PinEntryEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int newAlpha = (Integer) animation.getAnimatedValue();
        editText.animatedPaint.setAlpha(newAlpha);
    }

}
