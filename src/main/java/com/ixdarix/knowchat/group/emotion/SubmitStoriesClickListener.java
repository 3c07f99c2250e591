/*
 * Click handler that triggers the fragment's story submission and then reports the click to
 * auto-tracking.
 */
package com.ixdarix.knowchat.group.emotion;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SubmitStoriesClickListener implements View.OnClickListener {

    final SelectEmotionFragment fragment;

    SubmitStoriesClickListener(SelectEmotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Tracking follows the submit call, so an exception there skips the report.
        fragment.submitStories();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
