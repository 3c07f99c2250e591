/*
 * Starts the chooser's player once it is prepared; if start throws, the player is released and the
 * view's reference is cleared so no released player is kept.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.media.MediaPlayer;

class MusicPreparedListener implements MediaPlayer.OnPreparedListener {

    final SVideoMusicChooseView view;

    MusicPreparedListener(SVideoMusicChooseView view) {

        this.view = view;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {

        try {

            mediaPlayer.start();
        } catch (Exception e) {

            e.printStackTrace();
            mediaPlayer.release();
            view.player = null;
        }
    }
}
