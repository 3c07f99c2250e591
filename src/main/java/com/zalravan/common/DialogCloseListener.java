/*
 * Click handler that finishes the share-free-dial activity passed to its constructor, then records
 * the click with the Sensors Data auto-track helper.
 */
package com.zalravan.common;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class DialogCloseListener implements View.OnClickListener {
    final ShareFreeDialActivity activity;

    DialogCloseListener(ShareFreeDialActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
