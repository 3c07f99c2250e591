/*
 * Click handler that finishes the share-free-dial activity it was given, then reports the click to
 * the Sensors Data auto-track helper.
 */
package com.zalravan.common;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

// 关闭
class ActivityCloseListener implements View.OnClickListener {
    final ShareFreeDialActivity activity;

    ActivityCloseListener(ShareFreeDialActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.finish();
        // Tracking runs last, after finish() has been requested.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
