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
        // Withdrawal starts with WeChat authorization. The click is then reported to Sensors
        // Analytics.
        activity.authorizeWeiXin();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
