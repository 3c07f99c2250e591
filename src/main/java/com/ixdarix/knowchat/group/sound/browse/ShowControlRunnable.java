/*
 * Makes the play/pause button visible again; playNextSound posts it 960 ms after hiding the button
 * for a page change.
 */
package com.ixdarix.knowchat.group.sound.browse;

import android.view.View;

class ShowControlRunnable implements Runnable {

    final SoundBrowseFragment owner;

    ShowControlRunnable(SoundBrowseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.playPauseButton.setVisibility(View.VISIBLE);
    }
}
