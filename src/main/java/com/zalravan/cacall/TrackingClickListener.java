/*
 * Click listener whose onClick only passes the clicked view to
 * SensorsDataAutoTrackHelper.trackViewOnClick; it never touches the activity it holds.
 */
package com.zalravan.cacall;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class TrackingClickListener implements View.OnClickListener
{
    final NimConsumeVideoActivity activity;

    TrackingClickListener(NimConsumeVideoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view)
    {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
