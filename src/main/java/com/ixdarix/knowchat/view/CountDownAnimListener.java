/*
 * Turns each frame of a value animator into a countdown. It writes the remaining-seconds label and
 * the arc sweep angle into a KcCountDownView, then redraws it.
 */
package com.ixdarix.knowchat.view;

import android.animation.ValueAnimator;

class CountDownAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final KcCountDownView view;
    final int totalSeconds;

    CountDownAnimListener(KcCountDownView view, int totalSeconds) {
        this.view = view;
        this.totalSeconds = totalSeconds;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float secondsPassed = Float.valueOf(String.valueOf(animation.getAnimatedValue()));
        // update text
        String currentText = (totalSeconds - (int) secondsPassed / 10) + "";
        view.countText = currentText;
        // update sweep angle
        int currentAngle = (int) ((secondsPassed / 100f) * 360);
        view.sweepAngle = currentAngle;
        view.invalidate();
    }
}
