/*
 * Listener for the animation run by CenterAnimationRunnable. It makes the fragment's flRoot
 * visible when the animation starts and asks the fragment to hide its bottom area when it ends.
 */
package com.ixdarix.knowchat.group.person.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ViewAnimListener extends AnimatorListenerAdapter {
    final CenterAnimationRunnable owner;

    ViewAnimListener(CenterAnimationRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        owner.fragment.flRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.fragment.hideBottomArea();
    }
}
