/*
 * Open button of the location permission dialog. It asks the system for fine location through
 * requestLocationPermission, whose result goes to LocationPermissionCallback, and then records the
 * click for analytics.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class LocationRetryListener implements View.OnClickListener {
    final NearbyPeopleFragment fragment;

    LocationRetryListener(NearbyPeopleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        this.fragment.requestLocationPermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
