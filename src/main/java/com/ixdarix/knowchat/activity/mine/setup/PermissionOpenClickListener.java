/*
 * Opens the system settings page for this app when the bound view is clicked, using the permission
 * activity's appContext, then passes the click to the analytics auto-track helper.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.AppSettingsUtils;

class PermissionOpenClickListener implements View.OnClickListener {
    final SystemPermissionActivity activity;

    PermissionOpenClickListener(SystemPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        AppSettingsUtils.PermissionUtils.openAppSettings(activity.appContext);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
