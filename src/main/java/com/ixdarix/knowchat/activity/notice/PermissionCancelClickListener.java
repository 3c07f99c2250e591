/*
 * Cancel button handler of the storage-permission dialog; it takes no action of its own beyond
 * reporting the click to Sensors analytics.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PermissionCancelClickListener implements View.OnClickListener {

    private final StoragePermissionCallback owner;

    PermissionCancelClickListener(StoragePermissionCallback owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
