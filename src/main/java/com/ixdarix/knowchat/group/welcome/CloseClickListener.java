/*
 * Click handler for the disagree button of the consent dialog. It finishes the welcome activity,
 * then reports the click to the Sensors Data auto-tracker.
 */
package com.ixdarix.knowchat.group.welcome;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 关闭点击事件
 */
class CloseClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    CloseClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
