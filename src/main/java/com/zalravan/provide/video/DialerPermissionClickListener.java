/*
 * Click handler used when a permission is not granted. It ends the dial on the owning consumer's
 * activity with a not-authorized reason, and then records the click for analytics.
 */
package com.zalravan.provide.video;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 未授权时结束拨打
 */
class DialerPermissionClickListener implements View.OnClickListener {
    final RecordPermissionConsumer owner;

    DialerPermissionClickListener(RecordPermissionConsumer restartClick) {
        this.owner = restartClick;
    }

    /**
     * 未授权时结束拨打
     *
     * @param v v
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        owner.activity.onDialEnd("系统未授权");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }
}
