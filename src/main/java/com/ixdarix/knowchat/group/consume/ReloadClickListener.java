/*
 * Click listener that calls stopGrab on NewConsumeWaitActivity and then tracks the click; it does
 * nothing else.
 */
package com.ixdarix.knowchat.group.consume;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ReloadClickListener implements View.OnClickListener {

    final NewConsumeWaitActivity activity;

    ReloadClickListener(NewConsumeWaitActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.stopGrab();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
