/*
 * Click handler for the "pause playing" button of the mobile-data dialog. It does not act on
 * playback and only reports the click to the analytics tracker.
 */
package com.ixdarix.knowchat.group.video;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class TrackingClickListener implements View.OnClickListener {
    final VideoFragment fragment;

    TrackingClickListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // 暂停播放无处理
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
