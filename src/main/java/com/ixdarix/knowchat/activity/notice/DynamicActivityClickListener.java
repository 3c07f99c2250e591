/*
 * A click listener for NoticeDynamicActivity that asks the activity to request location
 * permission, then reports the click to the analytics auto-track helper.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class DynamicActivityClickListener implements View.OnClickListener {

    final NoticeDynamicActivity activity;

    DynamicActivityClickListener(NoticeDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The permission request runs before tracking, so the click is reported even if the
        // request opens a system prompt.
        activity.requestLocationPermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
