/*
 * Click handler that asks the red packet activity to request storage permission, then reports the
 * click to the Sensors Data auto-tracker.
 */
package com.zalravan.common;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ActionClickListener implements android.view.View.OnClickListener {
    /**
     * Kept for the listener's whole lifetime; each click calls back into this activity.
     */
    final RedPacketActivity activity;

    ActionClickListener(RedPacketActivity redpacketactivity) {
        activity = redpacketactivity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        activity.requestStoragePermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
