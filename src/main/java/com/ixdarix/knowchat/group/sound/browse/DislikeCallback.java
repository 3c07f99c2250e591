/*
 * Handles a throttled dislike click. It bounces the button, then, when the network is up, records
 * a dislike and moves to the next sound, and otherwise takes the offline path. Analytics are
 * reported in both cases.
 */
package com.ixdarix.knowchat.group.sound.browse;

import com.ixdarix.knowchat.common.callback.VoidSubscriber;
import com.ixdarix.knowchat.common.manager.ViewAnimator;
import com.ixdarix.knowchat.utils.NetworkUtils;

class DislikeCallback extends VoidSubscriber {

    final SoundBrowseFragment owner;

    DislikeCallback(SoundBrowseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        // Read before playNextSound loads the next track, so the time belongs to the disliked
        // sound.
        long durationMillis = owner.player.getPlayedMillis();
        ViewAnimator.bounce(owner.dislikeButton);
        if (NetworkUtils.isNetworkAvailable(owner.getActivity())) {
            // Sent before playNextSound, because the page change replaces currentSound.
            owner.sendFeelIncrease(SoundBrowseFragment.FEEL_DISLIKE);
            owner.playNextSound();
        } else {
            owner.onNetworkStateChanged(false);
        }
        owner.reportPlayDuration(durationMillis, false);
    }
}
