/*
 * Forwards a click to the feedback activity's storage permission request, then records the click
 * with the analytics auto-track helper. The permission logic itself lives in the activity.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class FeedbackSwitchClickListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackSwitchClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.requestStoragePermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
