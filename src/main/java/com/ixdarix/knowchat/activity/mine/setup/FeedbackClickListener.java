/*
 * A click handler that hands the click to FeedbackActivity.callPhone and then reports it to
 * Sensors Data analytics. It holds no state beyond the activity reference.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class FeedbackClickListener implements View.OnClickListener
{
    final FeedbackActivity activity;
    FeedbackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v)
    {
        activity.callPhone();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
