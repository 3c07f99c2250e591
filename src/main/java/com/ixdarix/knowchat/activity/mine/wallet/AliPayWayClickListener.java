/*
 * Handles a tap on the Alipay option of the recharge payment dialog. It records Alipay as the
 * chosen way and swaps which selection mark is visible.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class AliPayWayClickListener implements View.OnClickListener  {

    final RechargePayWayDailogActivity activity;

    AliPayWayClickListener(RechargePayWayDailogActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // A payWayType of 1 marks Alipay as chosen, and the two visibility calls below keep the
        // marks in step with that choice.
        activity.payWayType = 1;
        activity.aliSelectedView.setVisibility(View.VISIBLE);
        activity.wxSelectedView.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
