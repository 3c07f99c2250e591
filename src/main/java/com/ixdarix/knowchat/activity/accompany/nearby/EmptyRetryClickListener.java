/*
 * Retry button for the nearby-people list: hides the error view, shows the loading layout and
 * restarts loadNearbyPeople, so the user sees progress instead of the error while the request
 * runs.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class EmptyRetryClickListener implements View.OnClickListener {

    final NearbyPeopleFragment owner;

    EmptyRetryClickListener(NearbyPeopleFragment owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        owner.loadingErrorView.setVisibility(View.GONE);
        owner.loadingLayout.setVisibility(View.VISIBLE);
        owner.loadNearbyPeople();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
