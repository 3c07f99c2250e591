/*
 * Closes the release screen when a view is tapped. onClick finishes the held SVideoReleaseActivity
 * and then reports the click to the SensorsData auto-track helper.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CloseClickListener implements View.OnClickListener {
    final SVideoReleaseActivity activity;

    CloseClickListener(SVideoReleaseActivity svideoReleaseActivity) {
        this.activity = svideoReleaseActivity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
