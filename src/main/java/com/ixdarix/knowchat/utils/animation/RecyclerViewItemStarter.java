/*
 * Runnable posted by RecyclerViewAnimator.startAnimation. When it runs after the delay, it creates
 * a spring in the owner's shared SpringSystem and configures it with the given tension and
 * friction. It then attaches a RecyclerViewSpringListener to apply each frame.
 */
package com.ixdarix.knowchat.utils.animation;

import android.view.View;

import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.Spring;

class RecyclerViewItemStarter implements Runnable {

    final int tension;
    final int friction;
    final View view;
    final RecyclerViewAnimator owner;

    RecyclerViewItemStarter(RecyclerViewAnimator owner, int tension, int friction, View view) {
        this.owner = owner;
        this.tension = tension;
        this.friction = friction;
        this.view = view;
    }

    @Override
    public void run() {
        SpringConfig config = new SpringConfig(tension, friction);
        Spring sp =  owner.spring.createSpring();
        sp.setSpringConfig(config);
        sp.addListener(new RecyclerViewSpringListener(this));
        // Setting the end value is what sets the spring moving from its starting value of 0; the
        // listener is attached first so no update is missed.
        sp.setEndValue(1f);

    }
}
