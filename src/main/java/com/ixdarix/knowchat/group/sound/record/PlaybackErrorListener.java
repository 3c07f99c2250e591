/*
 * On a media player error, shows a retry toast and returns the record view to its playable state,
 * the same path as normal completion.
 */
package com.ixdarix.knowchat.group.sound.record;

import android.media.MediaPlayer;

// 播放错误监听器，播放错误

class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    final SoundRecordCallback callback;

    PlaybackErrorListener(SoundRecordCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        callback.fragment.showToastMessage("播放错误,请重新尝试");
        callback.fragment.recordView.resumePlayback();
        // Returning false tells MediaPlayer the error was not handled, so it also calls the
        // completion listener afterwards.
        return false;
    }
}
