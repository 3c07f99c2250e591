/*
 * Click handler that calls NewUserFreeDialogActivity.onDialClick and then reports the click to the
 * Sensors Data auto-track helper.
 */
package com.ixdarix.knowchat.activity.guard;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class NewUserClickListener implements View.OnClickListener {
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.onDialClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    final NewUserFreeDialogActivity activity;
    NewUserClickListener(NewUserFreeDialogActivity activity) {
        this.activity = activity;
    }
}
