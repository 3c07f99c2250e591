/*
 * Settings button of the camera-denied dialog: it opens the app settings through PermissionUtils,
 * using the context of the fragment reached through the parent consumer, and then tracks the
 * click.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

/**
 * Click listener for permission settings in the camera permission consumer.
 */
class PermissionSettingsClickListener implements View.OnClickListener {
    final CameraPermissionConsumer parent;

    PermissionSettingsClickListener(CameraPermissionConsumer parent) {
        this.parent = parent;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        PermissionUtils.openAppSettings(parent.fragment.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
