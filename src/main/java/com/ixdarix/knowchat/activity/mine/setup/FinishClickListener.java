/*
 * A click handler that closes NotificationSetupActivity. finish() only schedules the close, so the
 * tracking call that follows it still runs.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class FinishClickListener implements View.OnClickListener {
    final NotificationSetupActivity activity;

    FinishClickListener(NotificationSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v)

    {

        activity.finish();

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
