/*
 * Restarts the ScalableVideoView whenever playback completes, so the video loops, and installs on
 * the player a MediaInfoListener that receives this listener.
 */
package com.chuanglan.shanyan_sdk.login;

import android.media.MediaPlayer;

import com.chuanglan.shanyan_sdk.view.ScalableVideoView;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final ScalableVideoView videoView;

    VideoCompletionListener(ScalableVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        videoView.start();
        mp.setOnInfoListener(new MediaInfoListener(this));
    }
}
