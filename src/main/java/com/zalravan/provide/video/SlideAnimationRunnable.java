/*
 * Slides the picker's tips view along translationY from position to minus offset over 400 ms. For
 * example, a position of 0 and an offset of 120 move it to -120.
 */
package com.zalravan.provide.video;

import android.animation.ObjectAnimator;

class SlideAnimationRunnable implements Runnable {

    final SlideAnimationListener parent;

    SlideAnimationRunnable(SlideAnimationListener parent) {

        this.parent = parent;
    }

    @Override
    public void run() {
        ObjectAnimator.ofFloat(parent.picker.tipsTextView, "translationY",
                parent.position, -parent.offset).setDuration(400).start();
    }
}
