/*
 * Click handler that records a greet click with AnalyticsTracker, asks MaleSayHelloDialogActivity
 * to send the greeting, and only after that reports the view click to the Sensors Data auto-track
 * helper.
 */
package com.ixdarix.knowchat.view.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;

class SayHelloClickListener implements View.OnClickListener {
    final MaleSayHelloDialogActivity activity;

    SayHelloClickListener(MaleSayHelloDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        AnalyticsTracker.trackClickGreet();
        activity.sendSayHello();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
