package com.zalravan.provide.video;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class DialerAcceptClickListener implements View.OnClickListener {
    final CameraPermissionConsumer owner;

    DialerAcceptClickListener(CameraPermissionConsumer restartFlag) {
        this.owner = restartFlag;
    }

    /**
     * 点击接单
     * @param v v
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Accepts with the dialer's stored chatData. If acceptIncomingCall throws, the click is
        // not tracked.
        owner.dialer.acceptIncomingCall(owner.dialer.chatData);  // 接单
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }
}
