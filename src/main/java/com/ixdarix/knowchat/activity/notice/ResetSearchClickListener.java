/*
 * Restarts the place search from scratch: the result list is emptied, the error view hidden and
 * the loading view shown before a new location request is made.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ResetSearchClickListener implements View.OnClickListener{

    final MapLocationPickActivity activity;

    ResetSearchClickListener(MapLocationPickActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Passing null leaves the adapter with an empty list.
        activity.poiAdapter.setNewData(null);
        activity.errorView.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.requestLocation();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
