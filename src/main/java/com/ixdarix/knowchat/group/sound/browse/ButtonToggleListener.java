/*
 * Locks the like, dislike and play/pause buttons of the SoundBrowseFragment while its animation
 * runs and unlocks them when it ends, so no second action can start mid-animation.
 */
package com.ixdarix.knowchat.group.sound.browse;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ButtonToggleListener extends AnimatorListenerAdapter {

    final SoundBrowseFragment owner;

    ButtonToggleListener(SoundBrowseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        owner.playPauseButton.setEnabled(false);
        owner.dislikeButton.setEnabled(false);
        owner.likeButton.setEnabled(false);
    }

    /**
     * Android also calls onAnimationEnd after a cancel, so the buttons are unlocked either way.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.playPauseButton.setEnabled(true);
        owner.dislikeButton.setEnabled(true);
        owner.likeButton.setEnabled(true);
    }
}
