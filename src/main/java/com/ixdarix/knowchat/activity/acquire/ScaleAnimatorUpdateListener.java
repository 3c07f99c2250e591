/*
 * ValueAnimator update listener that applies each animated value to both the X and Y scale of one
 * view.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.animation.ValueAnimator;
import android.view.View;

class ScaleAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  final ConsumeFragment host;
  final View targetView;

  ScaleAnimatorUpdateListener(ConsumeFragment host, View targetView) {
    this.host = host;
    this.targetView = targetView;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    // The animator must produce Float values, as ValueAnimator.ofFloat does; any other type fails
    // this cast.
    float scale = (float) animator.getAnimatedValue();
    this.targetView.setScaleX(scale);
    this.targetView.setScaleY(scale);
  }
}
