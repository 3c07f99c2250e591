/*
 * Opens the system settings page for this app when the bound view is clicked, then reports the
 * click to the analytics auto-track helper.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.AppSettingsUtils;

class AppSettingsClickListener implements View.OnClickListener {
    final SystemPermissionActivity activity;

    AppSettingsClickListener(SystemPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Passes the activity's stored appContext rather than the activity itself as the context
        // for the settings call.
        AppSettingsUtils.PermissionUtils.openAppSettings(activity.appContext);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
