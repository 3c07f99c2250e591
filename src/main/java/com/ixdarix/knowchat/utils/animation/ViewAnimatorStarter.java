package com.ixdarix.knowchat.utils.animation;

import android.view.View;

import com.facebook.rebound.catch_;
import com.facebook.rebound.void_;

/**
 * Reads tension and friction from the animator only when it runs, so values changed during the
 * delay still take effect.
 */
class ViewAnimatorStarter implements Runnable {

    final ViewAnimator animator;
    final View view;

    ViewAnimatorStarter(ViewAnimator animator, View view) {
        this.animator = animator;
        this.view = view;
    }

    @Override
    public void run() {
        void_ sp =  animator.spring.if__4();
        sp.do__6(catch_.do__5(animator.tension, animator.friction));
        sp.do__11(new ViewAnimatorSpringListener(this));
        sp.if__5(1f);
    }
}
