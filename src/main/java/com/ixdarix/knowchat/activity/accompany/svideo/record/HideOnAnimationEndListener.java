/*
 * Sets the music chooser view to GONE when its view animation ends. A view Animation changes only
 * drawing, so without this the view would stay VISIBLE in layout after the animation.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.view.View;
import android.view.animation.Animation;

class HideOnAnimationEndListener implements Animation.AnimationListener {

    final SVideoMusicChooseView view;

    HideOnAnimationEndListener(SVideoMusicChooseView view) {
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
