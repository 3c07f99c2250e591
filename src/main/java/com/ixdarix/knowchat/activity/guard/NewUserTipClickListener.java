/*
 * Click handler that starts NewUserFreeDialogActivity's camera permission request and then reports
 * the click to the Sensors Data auto-track helper.
 */
package com.ixdarix.knowchat.activity.guard;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class NewUserTipClickListener implements View.OnClickListener {
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.requestCameraPermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    final NewUserFreeDialogActivity activity;
    NewUserTipClickListener(NewUserFreeDialogActivity activity) {
        this.activity = activity;
    }
}
