/*
 * Click handler that finishes the held activity on tap and then records the click with the
 * analytics helper.
 */
package com.zalravan.provide;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class FinishActivityClickListener implements View.OnClickListener {
    final NimIncomingReceivedActivity activity;

    FinishActivityClickListener(NimIncomingReceivedActivity activity) {
        this.activity = activity;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // finish() runs first, so the analytics call happens after the close has been requested.
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
