/*
 * Click handler that opens this app's system settings page with the context of the
 * camera-permission callback's owner. It then reports the click to the analytics auto-tracker.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.AppSettingsUtils;

class HolderClickListener implements View.OnClickListener {
    final CameraPermissionCallback host;

    HolderClickListener(CameraPermissionCallback host) {
        this.host = host;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        AppSettingsUtils.PermissionUtils.openAppSettings(host.owner.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
