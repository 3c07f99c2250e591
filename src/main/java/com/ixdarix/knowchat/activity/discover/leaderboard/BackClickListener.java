/*
 * Closes the charm leaderboard screen when its back view is tapped, then reports the click to the
 * Sensors Data auto-track helper, using the activity given at construction.
 */
package com.ixdarix.knowchat.activity.discover.leaderboard;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class BackClickListener implements View.OnClickListener {

    final CharmListActivity activity;

    BackClickListener(CharmListActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
