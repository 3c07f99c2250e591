/*
 * Cancel button of the record-permission dialog: it hangs up the call with reason "系统未授权" through
 * the consumer's activity, then reports the click to the analytics helper.
 */
package com.zalravan.provide.audio;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PermissionDeniedClickListener implements View.OnClickListener {
    final RecordPermissionConsumer consumer;

    PermissionDeniedClickListener(RecordPermissionConsumer consumer){
        this.consumer=consumer;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        consumer.activity.hangUpWithReason("系统未授权");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
