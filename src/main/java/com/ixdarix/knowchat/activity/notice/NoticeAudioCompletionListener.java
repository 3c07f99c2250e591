/*
 * When playback reaches its end, the adapter stops the audio first and then the playing animation,
 * which returns the voice item to its idle look.
 */
package com.ixdarix.knowchat.activity.notice;

import android.media.MediaPlayer;

class NoticeAudioCompletionListener implements MediaPlayer.OnCompletionListener {

    final NoticeDetailAdapter player;

    NoticeAudioCompletionListener(NoticeDetailAdapter player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.stopAudio();
        //停止播放动画、恢复正常状态
        player.stopAnimation();
    }
}
