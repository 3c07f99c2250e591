/*
 * Runs a circular reveal animation on the fragment's root layout, centered on the screen, whenever
 * the runnable is executed. The new animator is stored in the fragment's remindAnimator field, and
 * a ViewAnimListener built around this runnable is attached before the animation starts.
 */
package com.ixdarix.knowchat.group.person.fragment;

import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.utils.CircularRevealUtils;
import com.ixdarix.knowchat.utils.DisplayUtil;

class CenterAnimationRunnable implements Runnable {
    final PersonHomeFragment fragment;

    CenterAnimationRunnable(PersonHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // If the root view has left its window, the runnable returns early, so no animator is
        // created and remindAnimator keeps its previous value.
        if (!fragment.flRoot.isAttachedToWindow()) {
            return;
        }
        // The center comes from the screen size, not the view's size, so a 1080 by 2340 screen
        // gives the point (540, 1170).
        int centerX = DisplayUtil.getScreenWidth(MyApplication.getInstance()) / 2;
        int centerY = DisplayUtil.getScreenHeight(MyApplication.getInstance()) / 2;
        // The animator is written to the fragment before the listener is added and the animation
        // starts, so the fragment can reach the running animator.
        fragment.remindAnimator = CircularRevealUtils.createCircularRevealAnimator(
                fragment.flRoot, false, centerX, centerY);
        fragment.remindAnimator.addListener(new ViewAnimListener(this));
        fragment.remindAnimator.start();
    }
}
