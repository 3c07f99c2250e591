/*
 * Slides the home fragment's bottom area into place with a Y translation from the area's current
 * height down to 0. The animator is kept in pendingCallback and given a
 * TranslateAnimationCallback.
 */
package com.ixdarix.knowchat.group.person.fragment;

import com.ixdarix.knowchat.utils.animation.ViewAnimator;
import com.ixdarix.knowchat.utils.animation.ViewProperty;

class TranslateInRunnable implements Runnable {
    final PersonHomeFragment owner;

    TranslateInRunnable(PersonHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.pendingCallback = new ViewAnimator(ViewProperty.TRANSLATEY
                , 15.0
                , 3.0
                , owner.bottomArea.getHeight(), 0.0F);
        owner.pendingCallback.animate(owner.bottomArea);
        owner.pendingCallback.setListener(new TranslateAnimationCallback(this));
    }
}
