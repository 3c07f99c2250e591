/*
 * Animation callback for the countdown's fade-out: when the fade ends, it sets the owning timer's
 * countdown view to GONE; start and repeat are ignored.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.view.View;
import android.view.animation.Animation;

class CountDownFadeOutListener implements Animation.AnimationListener {

    final CountDownFadeTimer owner;

    CountDownFadeOutListener(CountDownFadeTimer owner) {

        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        owner.view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
