/*
 * Animates the text size of a PinEntryEditText's animated paint. Each frame sets the Float size
 * and invalidates the view so it redraws.
 */
package com.ixdarix.knowchat.view;

import android.animation.ValueAnimator;

class PinTextSizeAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final PinEntryEditText view;

    PinTextSizeAnimListener(PinEntryEditText view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.animatedTextPaint.setTextSize((Float) animation.getAnimatedValue());
        view.invalidate();
    }
}
