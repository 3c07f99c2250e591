package com.chuanglan.shanyan_sdk.login;

import android.media.MediaPlayer;

/** Info listener that the prepared video player installs; it handles no info event. */
class PlayerInfoListener implements MediaPlayer.OnInfoListener {
    final PlayerPreparedListener owner;

    PlayerInfoListener(PlayerPreparedListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        return false;
    }
}
