/*
 * Restarts the fragment's shared animatorSet whenever it finishes, so the two-phase guide loops
 * without end.
 */
package com.zalravan.dimguide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class LoopAnimListener extends AnimatorListenerAdapter {

    private final DimGuideFragment owner;

    LoopAnimListener(DimGuideFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.animatorSet.start();
    }
}
