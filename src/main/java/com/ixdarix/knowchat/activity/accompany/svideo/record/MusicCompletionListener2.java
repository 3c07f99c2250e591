package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.media.MediaPlayer;

class MusicCompletionListener2 implements MediaPlayer.OnCompletionListener {

    private final MusicPanel outer;

    MusicCompletionListener2(MusicPanel outer) {
        this.outer = outer;
    }

    /**
     * Playback end does nothing here; the player is neither released nor restarted.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
