/*
 * Track change listener for SVideoPlayFragment's player. Both the success and the failure
 * callbacks have empty bodies, so neither a track change nor a track change error leads to any
 * action.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.TrackInfo;

/**
 * 空事件
 */
class NoOpTrackChangedListener implements IPlayer.OnTrackChangedListener {
    final SVideoPlayFragment owner;

    NoOpTrackChangedListener(SVideoPlayFragment svideoPlayFragment) {
        this.owner = svideoPlayFragment;
    }

    @Override
    public void onChangedSuccess(TrackInfo trackInfo) {
    }

    @Override
    public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {

    }
}
