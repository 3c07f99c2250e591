/*
 * Handles the settings button of the camera-denied dialog by opening this app's system settings
 * screen, where the permission can be granted by hand; no call request follows from this button,
 * and the click is then reported to the analytics helper.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

/**
 * 摄像头权限选择去设置页面授权点击事件
 */
class SettingsClickListener implements View.OnClickListener {

    final CameraPermissionCallback permissionCallback;

    SettingsClickListener(CameraPermissionCallback callback) {
        this.permissionCallback = callback;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        PermissionUtils.openAppSettings(permissionCallback.activity.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
