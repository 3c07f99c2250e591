/*
 * Minimizes the consume loading screen. moveTaskToBack(true) sends the whole task to the
 * background even when this activity is not the task root, and it keeps the activity alive rather
 * than finishing it. The click is then tracked.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Listener for minimizing the consume loading activity.
 */
class ConsumeLoadingMinimizeListener implements View.OnClickListener {
    final ConsumeLoadingActivity activity;

    ConsumeLoadingMinimizeListener(ConsumeLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.moveTaskToBack(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
