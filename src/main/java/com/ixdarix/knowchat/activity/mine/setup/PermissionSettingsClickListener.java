/*
 * On click, opens this app's page in the system settings through AppSettingsUtils, using the
 * permission activity's appContext, and then reports the click to the analytics auto-track helper.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.AppSettingsUtils;

class PermissionSettingsClickListener implements View.OnClickListener {
    final SystemPermissionActivity activity;

    PermissionSettingsClickListener(SystemPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        AppSettingsUtils.PermissionUtils.openAppSettings(activity.appContext);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
