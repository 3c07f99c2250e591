/*
 * Click handler for one amount option: it sets ConsumeFragment's serviceCode to "50", pulses the
 * general layout through animateView and records the click with the Sensors analytics helper.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class AmountSelect50Listener implements View.OnClickListener {
  final ConsumeFragment host;

  AmountSelect50Listener(ConsumeFragment host) {
    this.host = host;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View view) {
    this.host.serviceCode = "50";
    host.animateView(host.generalFemaleLayout, 1.0f, 1.05f, 1.0f);
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }
}
