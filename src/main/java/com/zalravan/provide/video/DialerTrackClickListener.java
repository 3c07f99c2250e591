/*
 * Click listener for the dialer activity that only reports the click to Sensors analytics; it
 * keeps the activity reference but never reads it.
 */
package com.zalravan.provide.video;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 仅记录点击埋点
 */
class DialerTrackClickListener implements View.OnClickListener {
    final NimVideoDialerActivity activity;

    DialerTrackClickListener(NimVideoDialerActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }
}
