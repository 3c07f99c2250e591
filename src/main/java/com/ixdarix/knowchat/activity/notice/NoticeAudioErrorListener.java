/*
 * Handles a MediaPlayer error by showing a toast, stopping audio and animation, releasing the
 * player and clearing the adapter's reference to it.
 */
package com.ixdarix.knowchat.activity.notice;

import android.media.MediaPlayer;

import com.ixdarix.knowchat.utils.ToastUtils;

class NoticeAudioErrorListener implements MediaPlayer.OnErrorListener {

    final NoticeDetailAdapter player;

    NoticeAudioErrorListener(NoticeDetailAdapter player) {
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        ToastUtils.showToastText(player.context, "录音文件播放失败");
        player.stopAudio();
        player.stopAnimation();
        mp.release();
        player.mediaPlayer = null;
        // Returning true marks the error as handled, so the player does not go on to call its
        // completion listener.
        return true;
    }

}
