/*
 * Menu item that switches between cameras through the CallManager singleton's camera capturer,
 * then logs a fixed analytics label and the auto-track click. Unlike the toggles, it keeps no
 * state on the popup.
 */
package com.zalravan.common;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;

class SwitchCameraListener implements View.OnClickListener {
    final VideoCallMorePopup owner;

    SwitchCameraListener(VideoCallMorePopup owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // 切换摄像头
        CallManager.getInstance().getCameraCapturer().switchCamera();
        AnalyticsTracker.trackClickVideoMore("调换摄像头");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
