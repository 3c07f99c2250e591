/*
 * Hides the hint label when startPulse's animator set starts. startPulse snaps straight to the
 * recording look, so the label goes at once instead of after a transition.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class PulseHideLabelOnStartListener extends AnimatorListenerAdapter {

    final SVideoRecordButton.ActionView view;

    PulseHideLabelOnStartListener(SVideoRecordButton.ActionView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        view.getRecordButton().hintLabel.setVisibility(View.GONE);
    }
}
