package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.media.MediaPlayer;

class MusicPanelCompletionListener implements MediaPlayer.OnCompletionListener {

    private final MusicPanel outer;

    MusicPanelCompletionListener(MusicPanel outer) {
        this.outer = outer;
    }

    /**
     * Playback end does nothing here; the player is neither released nor restarted.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
