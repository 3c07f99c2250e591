/*
 * Sends the user to this app's system settings page on click, with the permission activity's
 * stored appContext as the context, and then logs the click through the analytics auto-track
 * helper.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.AppSettingsUtils;

class PermissionSettingsOpenListener implements View.OnClickListener {
    final SystemPermissionActivity activity;

    PermissionSettingsOpenListener(SystemPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        AppSettingsUtils.PermissionUtils.openAppSettings(activity.appContext);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
