/*
 * Click handler that reveals the activity's answer and reject buttons by setting both to VISIBLE,
 * reading them straight from the activity's fields, and then records the click for analytics.
 */
package com.zalravan.provide;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ViewVisibilityClickListener implements View.OnClickListener {
    final NimIncomingReceivedActivity activity;

    ViewVisibilityClickListener(NimIncomingReceivedActivity activity) {
        this.activity = activity;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        activity.answerButton.setVisibility(View.VISIBLE);
        activity.rejectButton.setVisibility(View.VISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
