/*
 * Click listener that closes NewConsumeWaitActivity and then reports the click to the Sensors Data
 * auto-track helper.
 */
package com.ixdarix.knowchat.group.consume;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class BackClickListener implements View.OnClickListener {

    final NewConsumeWaitActivity activity;

    BackClickListener(NewConsumeWaitActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // finish comes first, and the click is still tracked afterwards.
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
