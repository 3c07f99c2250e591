/*
 * Opens the app settings screen for the dialog built by AudioPermissionConsumer, using the
 * ConsumeFragment's context reached through owner.owner. It then records the click with the
 * Sensors Data auto-track helper.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class ClickTrackingListener implements View.OnClickListener {
    final AudioPermissionConsumer owner;

    ClickTrackingListener(AudioPermissionConsumer owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The context is read at click time, so it is whatever the fragment holds when the button
        // is pressed.
        PermissionUtils.openAppSettings(owner.owner.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
