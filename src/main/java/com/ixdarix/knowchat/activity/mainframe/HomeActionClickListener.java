/*
 * Click handler that asks the hosting ProvideFragment to request location permission, then reports
 * the click to the analytics auto-tracker.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class HomeActionClickListener implements View.OnClickListener {
    final ProvideFragment host;

    HomeActionClickListener(ProvideFragment host) {
        this.host = host;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        host.requestLocationPermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
