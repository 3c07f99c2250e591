/*
 * Animation listener that shows the fragment's publish view while an animation runs and hides it
 * when the animation ends. It reaches the fragment through the text watcher it holds.
 */
package com.ixdarix.knowchat.group.emotion;

import android.view.View;
import android.view.animation.Animation;

class VisibilityAnimationListener implements Animation.AnimationListener {

    final SendTextWatcher outerHolder;

    VisibilityAnimationListener(SendTextWatcher holder) {
        this.outerHolder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // animation start, publish view visible
        outerHolder.fragment.publishView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // animation end, publish view gone
        outerHolder.fragment.publishView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) { // nothing to do
    }

}
