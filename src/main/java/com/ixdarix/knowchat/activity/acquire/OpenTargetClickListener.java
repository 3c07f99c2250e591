/*
 * Button handler that passes the fragment's context, reached through the permission consumer, to
 * PermissionUtils.openAppSettings, then records the click with the Sensors analytics helper.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class OpenTargetClickListener implements View.OnClickListener {
  final CameraThenAudioPermissionConsumer host;

  OpenTargetClickListener(CameraThenAudioPermissionConsumer host) {
    this.host = host;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View view) {
    PermissionUtils.openAppSettings(host.fragment.context);
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }
}
