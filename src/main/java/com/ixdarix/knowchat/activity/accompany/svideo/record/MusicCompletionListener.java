/*
 * Completion listener for the music chooser's player; when playback ends, it takes no action and
 * changes no state.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.media.MediaPlayer;

class MusicCompletionListener implements MediaPlayer.OnCompletionListener {

    final SVideoMusicChooseView view;

    MusicCompletionListener(SVideoMusicChooseView view) {

        this.view = view;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }
}
