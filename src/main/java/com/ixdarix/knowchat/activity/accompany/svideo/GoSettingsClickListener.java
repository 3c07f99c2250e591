/*
 * Settings button of the camera-denied dialog: it opens the app's system settings page through
 * PermissionUtils, where the permission can be granted, then reports the click to the analytics
 * tracker.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class GoSettingsClickListener implements View.OnClickListener {
    final CameraPermissionConsumer consumer;

    GoSettingsClickListener(CameraPermissionConsumer consumer){
        this.consumer = consumer;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        PermissionUtils.openAppSettings(consumer.fragment.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
