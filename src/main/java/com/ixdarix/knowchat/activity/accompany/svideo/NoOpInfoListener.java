/*
 * Gives SVideoPlayFragment's player an info listener whose onInfo has an empty body, so every info
 * event is ignored.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;

class NoOpInfoListener implements IPlayer.OnInfoListener {
    final SVideoPlayFragment owner;

    NoOpInfoListener(SVideoPlayFragment svideoPlayFragment) {
        this.owner = svideoPlayFragment;
    }

    @Override
    public void onInfo(InfoBean info) {
    }
}
