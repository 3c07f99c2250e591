/*
 * Sets the owning VoicePlayer to STATE_ERROR on any MediaPlayer error. Returning false also lets
 * MediaPlayer call its completion listener afterward.
 */
package com.ixdarix.knowchat.common.manager;

import android.media.MediaPlayer;

class VoicePlayerErrorListener implements MediaPlayer.OnErrorListener {
    final VoicePlayer player;

    VoicePlayerErrorListener(VoicePlayer player) {
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        player.setState(VoicePlayer.STATE_ERROR);
        return false;
    }
}
