/*
 * Click handler that calls requestAudioOnly on the given CallPermissionHelper, then reports the
 * click to SensorsData.
 */
package com.ixdarix.knowchat.common.manager;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class RegisterClickListener implements View.OnClickListener {
    final CallPermissionHelper reporter;

    RegisterClickListener(CallPermissionHelper activity) {
        this.reporter = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The helper call comes first, so the click is recorded after the request is made.
        reporter.requestAudioOnly();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
