package com.ixdarix.knowchat.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

/**
 * Opens this app's system settings so the camera permission can be granted.
 */
class SettingsClickListener implements View.OnClickListener {
    final BaseBrowserPermissionCallback parent;

    SettingsClickListener(BaseBrowserPermissionCallback parent) {
        this.parent = parent;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        PermissionUtils.openAppSettings(parent.activity.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
