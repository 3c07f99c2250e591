/*
 * Positive-button handler for the denied record-audio dialog. It passes the controller's activity,
 * reached through the consumer's host, to PermissionUtils.openAppSettings and records the click
 * with the Sensors helper.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class RecordAudioSettingsClickListener implements View.OnClickListener {
  final RecordAudioPermissionConsumer host;

  RecordAudioSettingsClickListener(RecordAudioPermissionConsumer host) {
    this.host = host;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View view) {
    PermissionUtils.openAppSettings(this.host.host.activity);
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }
}
