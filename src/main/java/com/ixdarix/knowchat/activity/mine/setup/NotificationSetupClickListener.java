/*
 * Opens the notification settings screen from the setup screen through
 * NotificationSetupActivity.start, then logs the click with the analytics auto-track helper.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class NotificationSetupClickListener implements View.OnClickListener {
    final SetupActivity activity;

    NotificationSetupClickListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NotificationSetupActivity.start(activity);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
