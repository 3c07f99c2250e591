package com.ixdarix.knowchat.utils.animation;

import android.view.View;

import com.facebook.rebound.catch_;
import com.facebook.rebound.void_;

/**
 * Keeps its own tension and friction because animateItemAtPosition passes a reduced tension rather
 * than the owner's.
 */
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
        // Built when the runnable runs, from values fixed when it was posted.
        catch_ config = new catch_(tension, friction);
        void_ sp =  owner.spring.if__4();
        sp.do__6(config);
        sp.do__11(new RecyclerViewSpringListener(this));
        sp.if__5(1f);

    }
}
