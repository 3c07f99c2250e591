/*
 * Click listener for the picker activity that only sends the click to Sensors analytics; it keeps
 * the activity reference but never reads it.
 */
package com.zalravan.provide.video;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 仅记录点击埋点
 */
class DialerPlainClickListener implements View.OnClickListener{
    final NimVideoPickerActivity activity;

    DialerPlainClickListener(NimVideoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }
}
