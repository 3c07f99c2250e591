/*
 * Closes the record screen on tap and then reports the click to the Sensors Data click tracker.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 关闭窗口的 OnClickListener
 */
class CloseClickListener implements View.OnClickListener {

    final SVideoRecordActivity activity;

    CloseClickListener(SVideoRecordActivity activity) {

        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {

        // finish only asks the system to end the activity, so the tracking call below still runs.
        activity.finish();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
