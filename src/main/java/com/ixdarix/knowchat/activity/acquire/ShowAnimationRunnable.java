/*
 * Deferred task that starts a reveal animation on ConsumeLoadingActivity's loading background on
 * Android L and later. It passes half the screen width and btnBottom as the coordinates.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.animation.Animator;

import com.ixdarix.knowchat.utils.AndroidVersion;

class ShowAnimationRunnable implements Runnable {
  final ConsumeLoadingActivity activity;

  ShowAnimationRunnable(ConsumeLoadingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (AndroidVersion.isAtLeastL()) {
      // 平滑显示求聊界面
      Animator animator = activity.createRevealAnimator(activity.loadingBgLayout, false, activity.screenWidth / 2, activity.btnBottom);
      // createRevealAnimator may return null, in which case nothing starts.
      if (animator != null) {
        animator.start();
      }
    }
  }
}
