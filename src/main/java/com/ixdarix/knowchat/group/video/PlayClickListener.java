/*
 * Click handler for the "continue playing" button of the mobile-data dialog. It refreshes the
 * visible videos of the chosen list page, then reports the click to the analytics tracker.
 */
package com.ixdarix.knowchat.group.video;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PlayClickListener implements View.OnClickListener {
    final VideoFragment videoFragment;
    final VideoListFragment fragment;

    PlayClickListener(VideoFragment videoFragment, VideoListFragment fragment) {
        this.videoFragment = videoFragment;
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.refreshVisibleVideos();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
