/*
 * Does for the right arrow what LeftArrowAnimListener does for the left one.
 */
package com.zalravan.dimguide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class RightArrowAnimListener extends AnimatorListenerAdapter {

    private final DimGuideFragment owner;

    RightArrowAnimListener(DimGuideFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        owner.rightArrow.setVisibility(View.VISIBLE);
        // Zero alpha keeps the arrow hidden until its fade, which starts 300 ms into the phase.
        owner.rightArrow.setAlpha(0f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Invisible rather than gone, so the layout keeps the arrow's space between loops.
        owner.rightArrow.setVisibility(View.INVISIBLE);
    }
}
