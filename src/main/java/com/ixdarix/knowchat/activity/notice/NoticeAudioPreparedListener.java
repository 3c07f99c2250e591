/*
 * Runs once the MediaPlayer finishes preparing, and starts the adapter's current voice animation,
 * if one is set, together with playback.
 */
package com.ixdarix.knowchat.activity.notice;

import android.media.MediaPlayer;

/**
 * 录音文件播放
 *
 */
class NoticeAudioPreparedListener implements MediaPlayer.OnPreparedListener {

    final NoticeDetailAdapter player;

    NoticeAudioPreparedListener(NoticeDetailAdapter player) {
        this.player = player;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // If starting fails, audio and animation are stopped, the player is released and the
        // adapter's field is cleared, so the adapter does not keep a released player.
        try {
            //播放
            if (player.currentAnimation != null) {
                player.currentAnimation.start();
            }
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
            player.stopAudio();
            player.stopAnimation();
            mp.release();
            player.mediaPlayer = null;
        }
    }
}
