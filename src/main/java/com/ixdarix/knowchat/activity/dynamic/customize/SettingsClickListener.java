/*
 * Positive button of the detail activity's camera-denied dialog. It opens the app settings through
 * PermissionUtils with the activity's context and records the click with the analytics helper; it
 * does not continue the call chain.
 */
package com.ixdarix.knowchat.activity.dynamic.customize;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class SettingsClickListener implements View.OnClickListener {

    final CameraPermissionCallback permissionCallback;

    SettingsClickListener(CameraPermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        PermissionUtils.openAppSettings(permissionCallback.activity.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
