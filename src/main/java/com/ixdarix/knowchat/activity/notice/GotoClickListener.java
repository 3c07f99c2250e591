/*
 * Click handler that asks NoticePersonActivity to request location permission, then reports the
 * click to Sensors analytics; any follow-up happens in the activity's permission flow.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class GotoClickListener implements View.OnClickListener {
    private final NoticePersonActivity activity;

    GotoClickListener(NoticePersonActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        this.activity.requestLocationPermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
