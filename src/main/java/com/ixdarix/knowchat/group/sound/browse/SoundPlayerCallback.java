/*
 * Relays VoicePlayer events to SoundBrowseFragment. Prepare and completion re-enable the
 * play/pause button. State codes 2, 3 and 4 start playback, pause it or show a failure message. On
 * a player error, playback restarts only while the screen is visible and resumed.
 */
package com.ixdarix.knowchat.group.sound.browse;

import android.media.MediaPlayer;

import com.ixdarix.knowchat.common.manager.VoicePlayer;

class SoundPlayerCallback implements VoicePlayer.PlayerCallback {

    final SoundBrowseFragment owner;

    SoundPlayerCallback(SoundBrowseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared() {
        owner.playPauseButton.setEnabled(true);
    }

    @Override
    public void onCompletion() {
        owner.playPauseButton.setEnabled(true);
    }

    @Override
    public void onStateChanged(int newState) {
        switch (newState) {
            case 2:
                owner.startPlayback();
                break;
            case 3:
                owner.pausePlayback();
                break;
            case 4:
                owner.showToastMessage("播放失败,请重试");
                // Pauses only if playing, so a failure while already paused does not run the pause
                // animation again.
                if (owner.isPlaying) owner.pausePlayback();
                break;
        }
    }

    @Override
    public boolean onPlayerError(MediaPlayer mp) {
        // Restarts the MediaPlayer and returns true only when the fragment is visible and resumed;
        // in every other case it returns false.
        if (owner.isFragmentVisible() && owner.isResumed()) {
            mp.start();
            return true;
        }
        return false;
    }
}
