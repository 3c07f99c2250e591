/*
 * Handles the single button in the dialog that the detail activity shows after the record-audio
 * permission is refused. It opens the app's system settings page through the activity context that
 * the permission callback holds, then logs the click for analytics.
 */
package com.ixdarix.knowchat.activity.dynamic.customize;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class CustomizeDetailRecordClickListener implements View.OnClickListener {
    final CustomizeRecordPermissionCallback parent;

    CustomizeDetailRecordClickListener(CustomizeRecordPermissionCallback parent) {
        this.parent = parent;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The context is reached through parent.activity, so this listener shares the lifetime of
        // the CustomizeRecordPermissionCallback that built the dialog.
        PermissionUtils.openAppSettings(parent.activity.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
