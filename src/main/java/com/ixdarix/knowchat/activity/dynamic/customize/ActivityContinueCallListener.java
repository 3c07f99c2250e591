/*
 * Handles the continue-call button of the camera-denied dialog built by CameraPermissionCallback.
 * It skips the camera and asks for the audio permission for the same album, so the call flow goes
 * on without a camera, then records the click with the analytics helper.
 */
package com.ixdarix.knowchat.activity.dynamic.customize;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ActivityContinueCallListener implements View.OnClickListener {

    /**
     * Source of both the activity and the album, so the audio request targets the member whose
     * call was denied the camera.
     */
    final CameraPermissionCallback permissionCallback;

    ActivityContinueCallListener(CameraPermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        permissionCallback.activity.checkAudioPermission(permissionCallback.album);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }
}
