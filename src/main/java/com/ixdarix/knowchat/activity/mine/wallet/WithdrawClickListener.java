package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * [微信提现监听器]
 */
class WithdrawClickListener implements View.OnClickListener {

    final WeiXinWithdrawActivity activity;

    WithdrawClickListener(WeiXinWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Queries the WeChat withdraw account again. The click is then reported to Sensors
        // Analytics.
        activity.queryWeChatAccount();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
