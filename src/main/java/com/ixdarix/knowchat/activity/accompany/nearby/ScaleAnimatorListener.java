/*
 * Applies each animated value to the view's X and Y scale together, so it grows or shrinks evenly.
 * For example, 1.2 makes it 20 percent larger. The animator must produce Float values, because any
 * other type fails the cast.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.animation.ValueAnimator;
import android.view.View;

class ScaleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final DynamicDetailActivity activity;
    final View view;

    ScaleAnimatorListener(DynamicDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.view.setScaleX(floatValue);
        this.view.setScaleY(floatValue);
    }
}
