/*
 * The watcher's fragment send button is hidden only when the dismiss animation ends, so it stays
 * visible while animating out. Start and repeat events are ignored.
 */
package com.zalravan.common;

import android.view.View;
import android.view.animation.Animation;

class HideAfterAnimationListener implements Animation.AnimationListener
{
  final SendButtonTextWatcher watcher;

  HideAfterAnimationListener(SendButtonTextWatcher watcher) {
    this.watcher = watcher;
  }

  @Override
  public void onAnimationStart(Animation animation) {}

  @Override
  public void onAnimationEnd(Animation animation)
  {
    this.watcher.fragment.sendButton.setVisibility(View.GONE);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {}
}
