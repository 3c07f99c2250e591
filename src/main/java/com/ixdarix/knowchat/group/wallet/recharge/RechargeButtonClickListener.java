package com.ixdarix.knowchat.group.wallet.recharge;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * The error view's retry button sends both recharge requests again.
 */
class RechargeButtonClickListener implements View.OnClickListener {

    final RechargeFragment fragment;

    RechargeButtonClickListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.requestData();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
