/*
 * Handles the close button of the greeting screen: records the close event in analytics, then
 * finishes the activity.
 */
package com.ixdarix.knowchat.view.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;

class MaleSayHelloCloseListener implements View.OnClickListener {

    final MaleSayHelloDialogActivity activity;

    MaleSayHelloCloseListener(MaleSayHelloDialogActivity activity) {
        this.activity = activity;
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The analytics event is recorded before the screen is finished.
        AnalyticsTracker.trackCloseGreetPopup();
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
