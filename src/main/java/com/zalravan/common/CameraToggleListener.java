/*
 * Camera on/off item in the video-call menu popup. Each click flips the popup's cameraOn flag and
 * pushes the new value through setCameraOn, which updates the label and notifies the callback. It
 * then logs the state just entered as analytics text.
 */
package com.zalravan.common;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.meeu.R;

class CameraToggleListener implements View.OnClickListener {
    final VideoCallMorePopup owner;

    CameraToggleListener(VideoCallMorePopup owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // 打开关闭摄像头
        owner.cameraOn = !owner.cameraOn;
        owner.setCameraOn(owner.cameraOn);

        // Logs the new state, not the old one: after switching on, cameraOn is true and
        // kc_open_camera is logged.
        AnalyticsTracker.trackClickVideoMore(owner.cameraOn
                ? owner.context.getString(R.string.kc_open_camera) :
                owner.context.getString(R.string.kc_close_camera));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
