/*
 * Retry button on the withdraw screen: each tap restarts WeChat authorization through the
 * activity, then logs the click with Sensors Analytics.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class WithdrawRetryClickListener implements View.OnClickListener {
    final InviteWithdrawActivity activity;

    WithdrawRetryClickListener(InviteWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.authorizeWeiXin();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
