/*
 * Loops voice playback: each time the MediaPlayer finishes, the clip's duration is added to the
 * player's playedMillis and playback restarts from the beginning.
 */
package com.ixdarix.knowchat.common.manager;

import android.media.MediaPlayer;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    final VoicePlayer audioPlayer;

    PlayerCompletionListener(VoicePlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        int totalMillis = audioPlayer.mediaPlayer.getDuration();
        // Durations outside 1 to 99999 ms, such as -1 when the length is unknown, are not counted.
        // A 3000 ms clip adds 3000 per loop.
        if (totalMillis > 0 && totalMillis < 100000)
            audioPlayer.playedMillis += audioPlayer.mediaPlayer.getDuration();
        audioPlayer.mediaPlayer.start();
    }
}
