/*
 * Microphone item in the video-call menu popup. Each click flips the popup's microOff flag and
 * applies it through setMicroOff, which relabels the item and notifies the callback. It then logs
 * the new state for analytics.
 */
package com.zalravan.common;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.meeu.R;

class MicroToggleListener implements View.OnClickListener {
    final VideoCallMorePopup owner;

    MicroToggleListener(VideoCallMorePopup owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // 打开关闭麦克风
        owner.microOff = !owner.microOff;
        owner.setMicroOff(owner.microOff);
        // microOff is inverted: true means muted, so muting logs kc_close_micro and unmuting logs
        // kc_open_micro.
        AnalyticsTracker.trackClickVideoMore(owner.microOff
                ? owner.context.getString(R.string.kc_close_micro) :
                owner.context.getString(R.string.kc_open_micro));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
