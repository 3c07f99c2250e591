/*
 * Shows the left arrow when the left phase starts and hides it when that phase ends.
 */
package com.zalravan.dimguide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class LeftArrowAnimListener extends AnimatorListenerAdapter {

    private final DimGuideFragment owner;

    LeftArrowAnimListener(DimGuideFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        owner.leftArrow.setVisibility(View.VISIBLE);
        // Zero alpha keeps the arrow from flashing fully opaque before its delayed fade begins.
        owner.leftArrow.setAlpha(0f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.leftArrow.setVisibility(View.INVISIBLE);
    }
}
