/*
 * A click closes the given activity and then reports the clicked view to the analytics
 * auto-tracker. The report still runs because finish() only schedules the closing.
 */
package com.zalravan.common;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class FinishOnClickListener implements View.OnClickListener {
    final MineAddDialogActivity activity;

    FinishOnClickListener(MineAddDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
