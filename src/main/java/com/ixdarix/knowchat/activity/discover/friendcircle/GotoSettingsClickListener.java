/*
 * Handles the button on the permission-denied dialog from CallPermissionCallback. It opens the
 * app's system settings page using the callback's activity context, then reports the click to
 * Sensors Analytics auto-tracking.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class GotoSettingsClickListener implements View.OnClickListener {

    final CallPermissionCallback callback;

    GotoSettingsClickListener(CallPermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        PermissionUtils.openAppSettings(callback.activity.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
