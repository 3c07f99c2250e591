/*
 * Negative button of the camera-denied dialog. It continues the call by requesting the microphone
 * with the channel and type held by the CameraPermissionCallback, so the call still reaches
 * AudioPermissionCallback without the camera.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ContinueCallClickListener implements View.OnClickListener {
    final CameraPermissionCallback callback;

    ContinueCallClickListener(CameraPermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        this.callback.fragment.requestAudioPermission(this.callback.callChannel, this.callback.callType);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
