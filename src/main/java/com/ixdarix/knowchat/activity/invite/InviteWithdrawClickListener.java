/*
 * Click listener for withdraw screen buttons that only reports the click to the Sensors Data
 * auto-track helper and does nothing else with the activity.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 界面按钮的点击监听事件
 */
class InviteWithdrawClickListener implements View.OnClickListener {
    final InviteWithdrawActivity activity;

    InviteWithdrawClickListener(InviteWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
