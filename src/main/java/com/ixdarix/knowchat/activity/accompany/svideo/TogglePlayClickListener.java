/*
 * Play button handler for SVideoPlayFragment. It sets the global toggleClicked flag and requests
 * play info when no request exists yet. It then either prepares the player or resumes a paused
 * one.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.AppConstants;

class TogglePlayClickListener implements View.OnClickListener {
    final SVideoPlayFragment owner;

    TogglePlayClickListener(SVideoPlayFragment svideoPlayFragment) {
        this.owner = svideoPlayFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        AppConstants.ServerConfig.toggleClicked = true;
        // 尝试获取视频地址
        if(owner.playInfoRequest == null) {
            owner.loadPlayInfo();
        }

        // The resume branch is reached only when player is null or isPlaying() is true. It also
        // hides pauseView by setting its alpha to zero.
        if(owner.player != null && !owner.isPlaying()) {
            owner.prepareVideo();
        } else if(owner.isPaused()) {
            owner.startPlayback();
            owner.pauseView.setAlpha(0.0F);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
