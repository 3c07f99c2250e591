package com.ixdarix.knowchat.group.person.fragment;

import com.ixdarix.knowchat.utils.animation.ViewAnimationListener;

/**
 * Listener for the bottom area's slide-in. As soon as the animation starts, it schedules the next
 * reminder 1500 ms later on the home fragment's handler, provided a handler exists; it does
 * nothing when the animation ends.
 */
class TranslateAnimationCallback implements ViewAnimationListener {
    final TranslateInRunnable owner;

    TranslateAnimationCallback(TranslateInRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart() {
        if (owner.owner.handler != null) {
            owner.owner.handler.postDelayed(new ShowDelayedRunnable(this), 1500);
        }
    }

    @Override
    public void onAnimationEnd() {

    }
}
