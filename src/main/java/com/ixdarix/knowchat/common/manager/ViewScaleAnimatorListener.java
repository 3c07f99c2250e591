package com.ixdarix.knowchat.common.manager;

import android.animation.ValueAnimator;
import android.view.View;

/** Applies the animated value to the view's scale on both axes. */
class ViewScaleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final View view;

    ViewScaleAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float scale = (float) animation.getAnimatedValue();
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
