/*
 * Retry click on the nearby-people screen that shows location error type 0 through the fragment,
 * the same state a refused location permission produces. It then tracks the click.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class RetryClickListener implements View.OnClickListener {

    final NearbyPeopleFragment owner;

    RetryClickListener(NearbyPeopleFragment owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        owner.showLocationError(0, owner);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
