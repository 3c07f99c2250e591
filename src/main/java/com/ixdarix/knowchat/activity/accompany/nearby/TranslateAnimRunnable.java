/*
 * Slides the activity's dynamicReleaseHint view along translationY from the listener's startY to
 * minus its distance over 400 ms, for example from 50 to -80 when startY is 50 and distance is 80.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.animation.ObjectAnimator;

class TranslateAnimRunnable implements Runnable {

    final com.ixdarix.knowchat.activity.accompany.nearby.SlideAnimationListener listener;

    TranslateAnimRunnable(com.ixdarix.knowchat.activity.accompany.nearby.SlideAnimationListener slideAnimationListener) {
        this.listener = slideAnimationListener;
    }

    @Override
    public void run() {
        // The property name must match View.setTranslationY, since ObjectAnimator finds the setter
        // by name; the listener's fields are read when the task runs.
        ObjectAnimator.ofFloat(this.listener.activity.dynamicReleaseHint, "translationY", new float[]{this.listener.startY, -this.listener.distance}).setDuration(400L).start();
    }
}
