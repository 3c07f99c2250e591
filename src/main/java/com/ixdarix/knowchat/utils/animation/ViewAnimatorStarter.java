/*
 * Runnable posted by ViewAnimator.animate. After the delay, it creates a spring with
 * Origami-converted tension and friction and attaches the property-driving listener. It also adds
 * one that destroys the spring on rest. It then sets the end value to 1, which starts motion from
 * 0.
 */
package com.ixdarix.knowchat.utils.animation;

import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.Spring;

class ViewAnimatorStarter implements Runnable {

    final ViewAnimator animator;
    final View view;

    ViewAnimatorStarter(ViewAnimator animator, View view) {
        this.animator = animator;
        this.view = view;
    }

    @Override
    public void run() {
        Spring sp =  animator.spring.createSpring();
        sp.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(animator.tension, animator.friction));
        sp.addListener(new ViewAnimatorSpringListener(this));
        // Destroying on rest removes the finished spring from the shared SpringSystem, since every
        // animate call adds a new spring.
        sp.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringAtRest(Spring spring) {
                spring.destroy();
            }
        });
        sp.setEndValue(1f);
    }
}
