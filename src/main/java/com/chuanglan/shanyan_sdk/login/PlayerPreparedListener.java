/*
 * Once the player is prepared, registers a PlayerInfoListener on it, handing over this listener,
 * which keeps the ScalableVideoView passed at construction.
 */
package com.chuanglan.shanyan_sdk.login;

import android.media.MediaPlayer;

import com.chuanglan.shanyan_sdk.view.ScalableVideoView;

final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
        final ScalableVideoView videoView;

        PlayerPreparedListener(ScalableVideoView view) {
            this.videoView = view;
        }

        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            //准备完成后，注册OnInfoListener
            mediaPlayer.setOnInfoListener(new PlayerInfoListener(this));
        }
    }
