/*
 * Closes the dialer activity when the media player finishes, so the screen stays open until
 * playback ends.
 */
package com.zalravan.provide.video;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    final NimVideoDialerActivity dialer;

    PlaybackCompletionListener(NimVideoDialerActivity dialer) {

        this.dialer = dialer;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        dialer.finish();
    }
}
