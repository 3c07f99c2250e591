/*
 * Click handler for the invite screen's back control. It delegates to the activity's back
 * handling, then reports the click to Sensors Data auto-tracking.
 */
package com.ixdarix.knowchat.activity.mine;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class InviteBackClickListener implements View.OnClickListener {
    final MyInviteActivity activity;

    InviteBackClickListener(MyInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.onBackPressed();
        // Tracking runs after onBackPressed, so the click is still recorded while the activity is
        // finishing.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
