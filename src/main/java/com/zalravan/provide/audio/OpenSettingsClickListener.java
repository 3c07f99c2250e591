/*
 * Settings button of the record-permission dialog. It opens the app's system settings page with
 * the dialer activity's context, reached through the consumer, so the permission can be granted
 * there, then tracks the click.
 */
package com.zalravan.provide.audio;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class OpenSettingsClickListener implements View.OnClickListener {
    final RecordPermissionConsumer consumer;

    OpenSettingsClickListener(RecordPermissionConsumer consumer){
        this.consumer=consumer;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        PermissionUtils.openAppSettings(consumer.activity.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
