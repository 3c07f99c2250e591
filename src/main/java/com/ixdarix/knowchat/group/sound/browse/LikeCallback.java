/*
 * Handles a throttled like click. It locks all three buttons, lets contentLayout children draw
 * outside its bounds, bounces the like button and starts the like effect on the current page with
 * the played time.
 */
package com.ixdarix.knowchat.group.sound.browse;

import com.ixdarix.knowchat.common.callback.VoidSubscriber;
import com.ixdarix.knowchat.common.manager.ViewAnimator;

class LikeCallback extends VoidSubscriber {

    final SoundBrowseFragment owner;

    LikeCallback(SoundBrowseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        long durationMillis = owner.player.getPlayedMillis();
        // SoundBrowseFragment.onPlayPrepared enables these again and turns clipping back on.
        owner.playPauseButton.setEnabled(false);
        owner.dislikeButton.setEnabled(false);
        owner.likeButton.setEnabled(false);
        owner.contentLayout.setClipChildren(false);
        ViewAnimator.bounce(owner.likeButton);
        owner.getPageFragment(owner.currentIndex).playLikeEffect(durationMillis);
    }
}
