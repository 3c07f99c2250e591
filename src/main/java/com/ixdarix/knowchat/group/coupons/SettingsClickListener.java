/*
 * Click handler that holds a CameraPermissionCallback. It opens the app's settings screen with the
 * fragment context reached through that callback's fragment field, then records the click with
 * SensorsDataAutoTrackHelper.
 */
package com.ixdarix.knowchat.group.coupons;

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
        PermissionUtils.openAppSettings(permissionCallback.fragment.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
