/*
 * Closes MineAddDialogActivity when the bound view is tapped, then reports the click to
 * SensorsData auto-tracking; finish() runs before the tracking call.
 */
package com.zalravan.common;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class FinishOnClickListener2 implements View.OnClickListener {

    final MineAddDialogActivity activity;

    FinishOnClickListener2(MineAddDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
