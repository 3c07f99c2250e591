/*
 * Posted step that marks the home fragment visible. Only when home info has already loaded does it
 * also flag content as showing and ask checkAndShowContent to display it.
 */
package com.ixdarix.knowchat.group.person.fragment;

class DelayedStartRunnable implements Runnable {
    final PersonHomeFragment owner;

    DelayedStartRunnable(PersonHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.isVisibleToUser = true;
        if (owner.homeInfo != null) {
            owner.isContentShowing = true;
            owner.checkAndShowContent();
        }
    }
}
