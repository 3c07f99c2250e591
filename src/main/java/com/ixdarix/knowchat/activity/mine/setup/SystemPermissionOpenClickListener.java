/*
 * Opens the system permission screen from the setup screen through SystemPermissionActivity.start,
 * then records the click with the analytics auto-track helper.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SystemPermissionOpenClickListener implements View.OnClickListener {
    final SetupActivity activity;

    SystemPermissionOpenClickListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SystemPermissionActivity.start(activity);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
