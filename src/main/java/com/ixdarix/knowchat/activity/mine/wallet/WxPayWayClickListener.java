/*
 * Marks the second pay way as chosen on the recharge dialog. It sets payWayType to 2, shows the wx
 * selection mark and hides the ali one, then reports the click to the analytics tracker.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class WxPayWayClickListener implements View.OnClickListener {

    final RechargePayWayDailogActivity activity;

    WxPayWayClickListener(RechargePayWayDailogActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.payWayType = 2;
        activity.wxSelectedView.setVisibility(View.VISIBLE);
        activity.aliSelectedView.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
