/*
 * Back button handler for CustomizeDetailActivity that closes the screen with finish() and then
 * records the click with the analytics helper.
 */
package com.ixdarix.knowchat.activity.dynamic.customize;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

//返回点击事件
class BackClickListener implements View.OnClickListener {
    final CustomizeDetailActivity activity;
    BackClickListener(CustomizeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
