/*
 * Completes the record-mode switch animation: it clears animations on the two mode labels and the
 * record button, writes the labels for the current recordMode, and enables the unselected label
 * again.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.view.animation.Animation;

class SVideoRecordAnimEndListener implements Animation.AnimationListener {

    final SVideoRecordActivity activity;

    SVideoRecordAnimEndListener (SVideoRecordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // Clearing the finished animations lets the views draw in their laid-out places before the
        // labels swap.
        activity.recordModeSelectedText.clearAnimation();
        activity.recordModeUnselectedText.clearAnimation();
        activity.recordButton.clearAnimation();

        // The selected and loop labels show the current mode; the unselected label shows the other
        // mode.
        if (activity.recordMode == SVideoRecordButton.RecordMode.LONG_PRESS) {
            activity.recordModeSelectedText.setText("长按拍");
            activity.recordModeUnselectedText.setText("单击拍");
            activity.recordModeSelectedLoopText.setText("长按拍");
        } else {
            activity.recordModeSelectedText.setText("单击拍");
            activity.recordModeUnselectedText.setText("长按拍");
            activity.recordModeSelectedLoopText.setText("单击拍");
        }

        activity.recordModeUnselectedText.setEnabled(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
