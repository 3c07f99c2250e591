/*
 * Same start-on-prepare step for MusicPanel's player: it starts the player, and on any exception
 * releases it and sets the panel's player to null.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.media.MediaPlayer;

class PreviewPreparedListener implements MediaPlayer.OnPreparedListener {

    final MusicPanel owner;

    PreviewPreparedListener(MusicPanel owner) {

        this.owner = owner;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {

        try {

            mediaPlayer.start();
        } catch (Exception e) {

            e.printStackTrace();
            mediaPlayer.release();
            owner.player = null;
        }
    }
}
