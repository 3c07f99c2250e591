/*
 * Click handler that restarts the dynamic feed by asking the fragment to request location
 * permission again, then reports the click to Sensors Analytics.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class RefreshClickListener implements View.OnClickListener {

    final NearbyDynamicFragment owner;

    RefreshClickListener(NearbyDynamicFragment owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        owner.requestLocationPermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
