/*
 * Settings button of the camera-denied dialog: it calls openAppSettings with the fragment's
 * context, read through the owning CameraPermissionCallback, then reports the click. Unlike the
 * other button, it does not go on to the audio request.
 */
package com.ixdarix.knowchat.group.mine.goddess;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.AppSettingsUtils;


class SettingsClickListener implements View.OnClickListener {

    final CameraPermissionCallback cameraCallback;

    SettingsClickListener(CameraPermissionCallback cameraPermissionCallback) {
        this.cameraCallback = cameraPermissionCallback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        AppSettingsUtils.PermissionUtils.openAppSettings(cameraCallback.fragment.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
