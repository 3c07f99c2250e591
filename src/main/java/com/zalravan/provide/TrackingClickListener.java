/*
 * Click handler whose only work is reporting the click to the Sensors analytics helper; it changes
 * nothing on the activity it holds.
 */
package com.zalravan.provide;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class TrackingClickListener implements View.OnClickListener {
    final NimIncomingReceivedActivity activity;

    TrackingClickListener(NimIncomingReceivedActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
