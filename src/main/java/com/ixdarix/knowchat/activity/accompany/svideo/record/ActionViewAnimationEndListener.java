/*
 * Animator listener for the record button's action view. Once an animation finishes, it shows the
 * owning button's hint label if that button is in long-press record mode.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ActionViewAnimationEndListener extends AnimatorListenerAdapter {

    private final SVideoRecordButton.ActionView view;

    ActionViewAnimationEndListener(SVideoRecordButton.ActionView view) {
        super();
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // In any other record mode the hint label's visibility is left unchanged.
        if (view.getRecordButton().recordMode == SVideoRecordButton.RecordMode.LONG_PRESS) {
            view.getRecordButton().hintLabel.setVisibility(View.VISIBLE);
        }
    }
}
