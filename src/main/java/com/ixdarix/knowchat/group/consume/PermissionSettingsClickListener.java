/*
 * Click handler for the permission dialog's settings button: it opens the app settings page
 * through the owning consumer's fragment context, then reports the click to Sensors Data
 * auto-tracking.
 */
package com.ixdarix.knowchat.group.consume;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class PermissionSettingsClickListener implements View.OnClickListener {
    final PermissionConsumer parent;

    PermissionSettingsClickListener(PermissionConsumer parent) {
        this.parent = parent;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        PermissionUtils.openAppSettings(parent.fragment.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
