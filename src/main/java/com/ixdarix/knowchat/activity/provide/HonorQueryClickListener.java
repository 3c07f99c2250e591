/*
 * A click listener whose only action is to report the tapped view to the analytics helper; a tap
 * changes nothing else.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * com.ixdarix.knowchat.activity.provide.HonorQueryClickListener
 * <br/>WebView中按钮点击监听，仅做埋点
 */
class HonorQueryClickListener implements View.OnClickListener {
    final HonorQueryWebviewActivity.JsBridge holder;
    HonorQueryClickListener(HonorQueryWebviewActivity.JsBridge holder) {
        this.holder = holder;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // No navigation or bridge call happens here, only tracking.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
