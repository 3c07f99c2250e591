/*
 * Click handler that opens the app's system settings page, using the context of the host reached
 * through the owning CameraPermissionCallback, then reports the click to Sensors analytics.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class HelpClickListener implements View.OnClickListener {

    private final CameraPermissionCallback owner;

    HelpClickListener(CameraPermissionCallback owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        PermissionUtils.openAppSettings(this.owner.host.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
