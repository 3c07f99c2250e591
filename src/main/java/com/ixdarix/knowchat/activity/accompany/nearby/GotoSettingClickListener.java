/*
 * Positive button of the camera-denied dialog built by CameraPermissionCallback. It opens the
 * app's system settings page through PermissionUtils, using the fragment's context, and then
 * records the click for analytics.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class GotoSettingClickListener implements View.OnClickListener {
    final CameraPermissionCallback callback;

    GotoSettingClickListener(CameraPermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        PermissionUtils.openAppSettings(this.callback.fragment.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
