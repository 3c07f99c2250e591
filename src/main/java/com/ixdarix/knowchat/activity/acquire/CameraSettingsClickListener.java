/*
 * Click handler that opens this app's system settings page through the activity reached via the
 * consumer's owner, then reports the click to the Sensors Data tracker.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class CameraSettingsClickListener implements View.OnClickListener {

    final AcquireCameraPermissionConsumer item;

    CameraSettingsClickListener(AcquireCameraPermissionConsumer item) {
        this.item = item;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Uses the owner's activity held by the consumer.
        PermissionUtils.openAppSettings(item.owner.activity);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
