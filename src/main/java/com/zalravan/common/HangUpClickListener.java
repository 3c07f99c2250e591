/*
 * Hang-up button handler for the video-calling fragment. Each click calls the fragment's
 * callListener.onCallHangUp and then records the click for auto-tracking.
 */
package com.zalravan.common;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class HangUpClickListener implements View.OnClickListener {
    final VideoCallingFragment owner;

    HangUpClickListener(VideoCallingFragment owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // 回调取消接听
        owner.callListener.onCallHangUp();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
