/*
 * Click handler that asks the held activity to request storage permissions when tapped, and
 * afterwards records the click through the analytics auto-track helper.
 */
package com.zalravan.provide;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class StopCountdownClickListener implements View.OnClickListener {
    final NimIncomingReceivedActivity activity;

    StopCountdownClickListener(NimIncomingReceivedActivity activity) {
        this.activity = activity;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        activity.requestStoragePermissions();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
