/*
 * Click handler for the share-free-dial activity that does nothing except report the click to the
 * Sensors Data auto-track helper.
 */
package com.zalravan.common;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class NoOpClickListener implements View.OnClickListener {
    final ShareFreeDialActivity activity;

    NoOpClickListener(ShareFreeDialActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // 空操作
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
