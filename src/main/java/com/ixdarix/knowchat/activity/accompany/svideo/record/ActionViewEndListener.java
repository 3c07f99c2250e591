/*
 * Animator listener that makes the hint label on the action view's record button visible again
 * once the animation ends; Android also calls onAnimationEnd after a cancel.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 动作拍摄按钮圆角结束动画监听.
 */
class ActionViewEndListener extends AnimatorListenerAdapter {
    final SVideoRecordButton.ActionView view;

    ActionViewEndListener(SVideoRecordButton.ActionView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.getRecordButton().hintLabel.setVisibility(View.VISIBLE);
    }
}
