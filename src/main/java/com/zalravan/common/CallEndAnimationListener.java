/*
 * Drives an expand or collapse animation on the call-end dialog's middle area. Each frame resizes
 * midView through the shared midLayoutParams and slides midScrollLayout vertically.
 */
package com.zalravan.common;

import android.animation.ValueAnimator;

class CallEndAnimationListener implements ValueAnimator.AnimatorUpdateListener{

  /** refs **/
  private final CallEndDialogActivity reference;

  /** state **/
  private final boolean expand;
  private final int adjustPixels;

  CallEndAnimationListener(CallEndDialogActivity reference, boolean expand, int adjustPixels) {
    this.reference = reference;
    this.expand = expand;
    this.adjustPixels = adjustPixels;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float f = (Float) animation.getAnimatedValue();
    if (expand) {
      // For example, f 0.5, fromHeight 200, unusedCount 0 and adjustPixels 100 give a height of
      // 250, while the scroll layout moves up by half of fromHeight.
      reference.midLayoutParams.height = (int) (reference.fromHeight + reference.unusedCount + adjustPixels * f);
      reference.midScrollLayout.setTranslationY(-reference.fromHeight * f);
    }else{
      // Collapse mirrors it: the height shrinks from toHeight + unusedCount, and the translation
      // returns to zero as f reaches 1.
      reference.midLayoutParams.height = (int) (reference.toHeight + reference.unusedCount - adjustPixels * f);
      reference.midScrollLayout.setTranslationY(-reference.fromHeight * (1-f));
    }
    // Setting the params again is what makes the new height take effect.
    reference.midView.setLayoutParams(reference.midLayoutParams);
  }

}
