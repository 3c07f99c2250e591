/*
 * When the rocket animation ends, stops the idle animation if one exists, returns the view to its
 * resting position and shows the disabled rocket image.
 */
package com.ixdarix.knowchat.activity.provide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import com.ixdarix.knowchat.R;

class RocketAnimationEndListener extends AnimatorListenerAdapter {
    final RocketFragment owner;
    final ImageView view;

    RocketAnimationEndListener(RocketFragment rocketFragment, ImageView imageView) {
        owner = rocketFragment;
        view = imageView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if(owner.idleAnimation != null){
            owner.idleAnimation.stop();
        }

        // Clears any vertical offset the animation left on the view.
        view.setTranslationY(0);
        view.setBackgroundResource(R.drawable.rocket_enable_false);
    }
}
