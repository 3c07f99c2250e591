/*
 * Open button of the permission explanation dialog shown by ConsumeFragment. It starts the camera
 * permission request for the tapped config, which leads on to the audio request when granted, and
 * then records the click for Sensors Data.
 */
package com.ixdarix.knowchat.group.consume;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.group.consume.entity.CallPartitionConfig;

class PermissionConfirmClickListener implements View.OnClickListener {

    final ConsumeFragment fragment;
    final CallPartitionConfig config;

    PermissionConfirmClickListener(ConsumeFragment fragment, CallPartitionConfig config) {
        this.fragment = fragment;
        this.config = config;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.checkCameraPermission(config);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
