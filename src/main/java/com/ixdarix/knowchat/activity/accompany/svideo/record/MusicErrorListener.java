/*
 * On a playback error, shows a failure toast, releases the player and clears the view's reference;
 * returning true marks the error handled, so no completion callback follows.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.media.MediaPlayer;

import com.ixdarix.knowchat.utils.ToastUtils;

class MusicErrorListener implements MediaPlayer.OnErrorListener {

    final SVideoMusicChooseView view;

    MusicErrorListener(SVideoMusicChooseView view) {

        this.view = view;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        ToastUtils.showToastText(view.context, "音乐文件播放失败");
        mp.release();
        view.player = null;

        return true;
    }
}
