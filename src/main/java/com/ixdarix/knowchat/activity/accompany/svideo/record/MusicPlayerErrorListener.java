package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.media.MediaPlayer;

import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * On a player error it shows a failure toast, releases the player and clears the panel's reference
 * to it.
 */
class MusicPlayerErrorListener implements MediaPlayer.OnErrorListener {

    private final MusicPanel outer;

    MusicPlayerErrorListener(MusicPanel outer) {
        this.outer = outer;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        ToastUtils.showToastText(outer.context, "音乐文件播放失败");
        mp.release();
        outer.player = null;
        // Returning true marks the error as handled, so the player does not go on to call its
        // completion listener.
        return true;
    }
}
