/*
 * When the media player finishes, returns the record view to its playable state. That call in turn
 * invokes the listener's onPlayStop and onStateChanged.
 */
package com.ixdarix.knowchat.group.sound.record;

import android.media.MediaPlayer;

// 播放完成监听器，结束播放
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    final SoundRecordCallback callback;

    PlaybackCompletionListener(SoundRecordCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        callback.fragment.recordView.resumePlayback();
    }
}
