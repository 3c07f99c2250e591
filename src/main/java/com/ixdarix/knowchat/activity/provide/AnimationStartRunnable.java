/*
 * Starts a reveal animation on the honor query layout when run, passing the activity's centerX and
 * 44; below Lollipop nothing happens.
 */
package com.ixdarix.knowchat.activity.provide;

import android.animation.Animator;

import com.ixdarix.knowchat.utils.AndroidVersion;

/**
 * com.ixdarix.knowchat.activity.provide.AnimationStartRunnable
 * <br/>启动页面动画
 */
class AnimationStartRunnable implements Runnable {
    final HonorQueryWebviewActivity activity;
    AnimationStartRunnable(HonorQueryWebviewActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (AndroidVersion.isAtLeastL()) {
            Animator revealAnim = activity.createRevealAnimator(activity.honorQueryLayout, false, activity.centerX, 44);
            // createRevealAnimator may return null, so start only when an animator came back.
            if (revealAnim != null)
                revealAnim.start();
        }
    }
}
