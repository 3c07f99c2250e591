/*
 * Click handler for FreeLeadDialogActivity that opens the app's system settings page through
 * PermissionUtils, then reports the click to the Sensors Data auto-track helper.
 */
package com.ixdarix.knowchat.activity.guard;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class CopyClickListener implements View.OnClickListener {
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        PermissionUtils.openAppSettings(activity.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    final FreeLeadDialogActivity activity;
    CopyClickListener(FreeLeadDialogActivity activity) {
        this.activity = activity;
    }
}
