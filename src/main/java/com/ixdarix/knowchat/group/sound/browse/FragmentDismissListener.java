package com.ixdarix.knowchat.group.sound.browse;

import com.ixdarix.knowchat.common.callback.VoidSubscriber;
import com.ixdarix.knowchat.common.manager.ViewAnimator;

/**
 * On success, bounces the play/pause button and plays or pauses the parent fragment's player.
 */
class FragmentDismissListener extends VoidSubscriber {

    final SoundBrowseFragment fragment;

    FragmentDismissListener( SoundBrowseFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        ViewAnimator.bounce( fragment.playPauseButton );
        fragment.player.togglePlayback();
    }
}
