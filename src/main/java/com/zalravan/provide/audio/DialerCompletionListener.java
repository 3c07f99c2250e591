/*
 * MediaPlayer completion callback that closes the NimAudioDialerActivity once playback finishes.
 */
package com.zalravan.provide.audio;

import android.media.MediaPlayer;

class DialerCompletionListener implements MediaPlayer.OnCompletionListener {
    final NimAudioDialerActivity activity;

    DialerCompletionListener(NimAudioDialerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.finish();
    }
}
