/*
 * Open-button handler for the camera-and-microphone explanation dialog. It starts the actual
 * RxPermissions request through CallPermissionHelper.requestCameraAndAudio, then records the click
 * for SensorsData auto-tracking.
 */
package com.ixdarix.knowchat.common.manager;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CameraAudioRetryListener implements View.OnClickListener {
    final CallPermissionHelper outer;

    CameraAudioRetryListener(CallPermissionHelper helper) {
        this.outer = helper;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        outer.requestCameraAndAudio();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
