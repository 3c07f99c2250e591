package com.ixdarix.knowchat.utils;

import android.view.View;
import android.view.animation.Animation;

/** Shows the view as its slide-in animation starts. */
class SlideInListener implements Animation.AnimationListener {
    final View view;

    SlideInListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
