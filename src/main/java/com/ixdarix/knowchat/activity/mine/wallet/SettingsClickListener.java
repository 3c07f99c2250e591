/*
 * Click handler for the settings button in the camera-denied dialog that opens the app's settings
 * for WeiXinWithdrawActivity through PermissionUtils.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class SettingsClickListener implements View.OnClickListener{

    final CameraPermissionCallback permissionCallback;

    SettingsClickListener(CameraPermissionCallback permissionCallback){
        this.permissionCallback = permissionCallback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The activity is reached through the permission callback that created this listener, not
        // stored here directly.
        PermissionUtils.openAppSettings(permissionCallback.activity);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
