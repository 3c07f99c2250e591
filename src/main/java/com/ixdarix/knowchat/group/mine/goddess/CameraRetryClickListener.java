/*
 * Negative button of the camera-denied dialog: it skips the camera and continues the call flow
 * with the audio permission request for the same member. The fragment and member are read through
 * the owning CameraPermissionCallback.
 */
package com.ixdarix.knowchat.group.mine.goddess;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;


class CameraRetryClickListener implements View.OnClickListener {

    final CameraPermissionCallback cameraCallback;

    CameraRetryClickListener(CameraPermissionCallback cameraPermissionCallback) {
        this.cameraCallback = cameraPermissionCallback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        cameraCallback.fragment.requestAudioPermission(cameraCallback.members);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
