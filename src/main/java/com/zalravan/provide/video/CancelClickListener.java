package com.zalravan.provide.video;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CancelClickListener implements View.OnClickListener {
    final DialWaitingFragment fragment;

    CancelClickListener(DialWaitingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The confirm dialog's give-up button ends the dial with the same reason as a cancel
        // without confirmation.
        fragment.dialer.onDialEnd("主动取消");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
