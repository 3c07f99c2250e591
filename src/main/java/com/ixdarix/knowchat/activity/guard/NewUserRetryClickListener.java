/*
 * Click handler that calls updateTipsIcon with the activity's tipsSelected value as read at click
 * time, then reports the click to the Sensors Data auto-track helper.
 */
package com.ixdarix.knowchat.activity.guard;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class NewUserRetryClickListener implements View.OnClickListener {
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.updateTipsIcon(activity.tipsSelected);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    final NewUserFreeDialogActivity activity;
    NewUserRetryClickListener(NewUserFreeDialogActivity activity) {
        this.activity = activity;
    }
}
