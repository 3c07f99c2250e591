/*
 * Button handler for the camera-denied dialog: a tap opens the app's system settings page and then
 * logs the click.
 */
package com.zalravan.provide;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class CameraDeniedRetryClickListener implements View.OnClickListener {
    final CameraPermissionCallback permissionCallback;

    CameraDeniedRetryClickListener(CameraPermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // No context is stored here; it is read from the activity held by the callback that
        // created this listener.
        PermissionUtils.openAppSettings(permissionCallback.activity.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
