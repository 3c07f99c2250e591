package com.ixdarix.knowchat.utils;

import android.view.View;
import android.view.animation.Animation;

/** Hides the view once its slide-out animation ends. */
class SlideOutListener implements Animation.AnimationListener {
    final View view;

    SlideOutListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
