/*
 * Click handler for the playback fragment: it pauses playback only when a player exists and is
 * playing, and otherwise does nothing. It then reports the click to the analytics auto-track
 * helper.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class VolumeButtonClickListener implements View.OnClickListener
{
    final SVideoPlayFragment owner;

    VolumeButtonClickListener(SVideoPlayFragment owner)
    {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v)
    {
        if(owner.player != null && owner.isPlaying())
        {// 正在播放中，暂停播放
            owner.pausePlayback();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
