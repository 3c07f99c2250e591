/*
 * On each looping restart of the crop activity's player, seeks back to currentSecond in
 * milliseconds, so the loop replays from that point; for example, 5 seeks to 5000.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;

class LoopingSeekListener implements IPlayer.OnInfoListener {
    final SVideoCropActivity activity;

    LoopingSeekListener(SVideoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInfo(InfoBean infoBean) {
        if (infoBean.getCode() == InfoCode.LoopingStart) {
            activity.player.seekTo(activity.currentSecond * 1000);
        }
    }
}
