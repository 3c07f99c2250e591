/*
 * Delayed step posted by TranslateAnimationCallback. It reaches the home fragment through the
 * callback's TranslateInRunnable and shows the next reminder.
 */
package com.ixdarix.knowchat.group.person.fragment;

class ShowDelayedRunnable implements Runnable {
    final TranslateAnimationCallback owner;

    ShowDelayedRunnable(TranslateAnimationCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.owner.showNextRemind();
    }
}
