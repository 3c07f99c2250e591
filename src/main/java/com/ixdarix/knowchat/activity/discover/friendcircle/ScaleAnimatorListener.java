/*
 * Applies each value from a ValueAnimator as equal X and Y scale on one view; a value of 1.2, for
 * example, enlarges it by 20% on both axes.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle;

import android.animation.ValueAnimator;
import android.view.View;

class ScaleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final DynamicListActivity activity;
    final View view;

    ScaleAnimatorListener(DynamicListActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast needs a float animator such as ValueAnimator.ofFloat; an int-valued animator
        // would throw ClassCastException here.
        float temp = (float) valueAnimator.getAnimatedValue();
        this.view.setScaleX(temp);
        this.view.setScaleY(temp);
    }
}
