/*
 * Restarts video loading from page zero when the empty-state view is tapped, then reports the
 * click to the Sensors Data auto-tracker.
 */
package com.ixdarix.knowchat.group.video;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class EmptyRetryClickListener implements View.OnClickListener {

    final VideoListFragment fragment;

    EmptyRetryClickListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // loadVideos resets paging to the first page, so a tap reloads the list from the start
        // instead of continuing it.
        fragment.loadVideos();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
