/*
 * Ends the call in AcquireSuccessActivity by calling finishCall(true) when the view is clicked. It
 * then passes the clicked view to the Sensors Data auto-track helper to record the click.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class AcquireSuccessClickListener implements View.OnClickListener {
    final AcquireSuccessActivity activity;

    AcquireSuccessClickListener(AcquireSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.finishCall(true);
        // Tracking runs after finishCall, so the click is recorded once the call has ended.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
