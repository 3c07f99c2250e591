/*
 * Opens InviteWithdrawDetailsActivity from MixWithDrawExchActivity's stored activityContext when
 * tapped, then reports the click to Sensors Data auto-tracking.
 */
package com.ixdarix.knowchat.group.invite;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.invite.InviteWithdrawDetailsActivity;

class WithdrawDetailsClickListener implements View.OnClickListener {
    private final MixWithDrawExchActivity activity;

    WithdrawDetailsClickListener(MixWithDrawExchActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        InviteWithdrawDetailsActivity.start(activity.activityContext);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
