/*
 * Animates the dialer's tipsView translationY from the listener's startY to minus its distance
 * over 400 ms, reading all three values from the DialerSlideAnimListener that posted it.
 */
package com.zalravan.provide.video;

import android.animation.ObjectAnimator;

/**
 * 执行向上滑动动画
 */
class SlideUpAnimRunnable implements Runnable {
    final DialerSlideAnimListener animListener;

    SlideUpAnimRunnable(DialerSlideAnimListener animListener) {
        this.animListener = animListener;
    }

    /**
     * 执行向上滑动动画
     */
    @Override
    public void run() {
        ObjectAnimator.ofFloat(animListener.activity.tipsView, "translationY", animListener.startY, -animListener.distance)
                .setDuration(400)
                .start();
    }
}
