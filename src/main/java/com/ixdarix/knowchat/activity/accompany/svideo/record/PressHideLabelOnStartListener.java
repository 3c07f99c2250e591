/*
 * Hides the hint label as soon as playPressSequence's animator set starts, so it is gone before
 * the centre shrinks. A new instance is added to each freshly built set.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class PressHideLabelOnStartListener extends AnimatorListenerAdapter {

    final SVideoRecordButton.ActionView view;

    PressHideLabelOnStartListener(SVideoRecordButton.ActionView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        view.getRecordButton().hintLabel.setVisibility(View.GONE);
    }
}
