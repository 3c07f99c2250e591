/*
 * Settings button handler of the storage-permission dialog. It opens the app's system settings
 * with the appContext of the activity reached through the owning StoragePermissionCallback, then
 * reports the click.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class PermissionSettingsClickListener implements View.OnClickListener {
    private final StoragePermissionCallback owner;

    PermissionSettingsClickListener(StoragePermissionCallback owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        PermissionUtils.openAppSettings(this.owner.activity.appContext);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
