/*
 * Click handler that asks ConsumeFragment to request camera permission, then records the click
 * with the Sensors analytics helper.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ConsumeCameraPermissionClickListener implements View.OnClickListener {
  final ConsumeFragment host;

  ConsumeCameraPermissionClickListener(ConsumeFragment host) {
    this.host = host;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View view) {
    host.requestCameraPermission();
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }
}
