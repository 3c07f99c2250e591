/*
 * Click listener that only reports the tapped view to the Sensors Data auto-track helper; the
 * activity reference is only stored.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 神策统计事件埋点的 OnClickListener
 */
class TrackingClickListener implements View.OnClickListener {

    final SVideoRecordActivity activity;

    TrackingClickListener(SVideoRecordActivity activity) {

        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
