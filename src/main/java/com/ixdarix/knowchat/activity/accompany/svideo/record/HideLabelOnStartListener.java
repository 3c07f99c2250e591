/*
 * Hides the record button's hint label as soon as shrinkForSingleClick's animator set starts.
 * Single-click mode shows no hint, and resetState hides it for that mode too.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideLabelOnStartListener extends AnimatorListenerAdapter {

    final SVideoRecordButton.ActionView view;

    HideLabelOnStartListener(SVideoRecordButton.ActionView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        view.getRecordButton().hintLabel.setVisibility(View.GONE);
    }
}
