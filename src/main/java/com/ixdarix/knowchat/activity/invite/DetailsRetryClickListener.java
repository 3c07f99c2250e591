/*
 * Retry button handler on the invite-details screen: each tap asks the activity to request storage
 * permission again, then logs the view click with Sensors Analytics.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class DetailsRetryClickListener implements View.OnClickListener {
    /**
     * The activity whose permission request is re-run on every tap.
     */
    final InviteDetailsActivity activity;

    DetailsRetryClickListener(InviteDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.requestStoragePermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
