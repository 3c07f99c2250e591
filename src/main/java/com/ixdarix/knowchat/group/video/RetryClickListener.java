/*
 * Restarts video loading from page zero when the retry button on the load-error view is tapped,
 * then reports the click to Sensors Data.
 */
package com.ixdarix.knowchat.group.video;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class RetryClickListener implements View.OnClickListener {

    final VideoListFragment fragment;

    RetryClickListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.loadVideos();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
