/*
 * Settings button of the camera-denied dialog. It opens this app's system settings page through
 * PermissionUtils, using the fragment's context, and then tracks the click. Nothing here checks
 * the permission again afterwards.
 */
package com.ixdarix.knowchat.group.consume;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class OpenSettingsClickListener implements View.OnClickListener {

    final PermissionResultConsumer consumer;

    OpenSettingsClickListener(PermissionResultConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        PermissionUtils.openAppSettings(consumer.fragment.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
