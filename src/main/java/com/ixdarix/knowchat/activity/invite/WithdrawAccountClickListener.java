/*
 * Opens InviteWithdrawAccountActivity with a first argument of 1. The last argument says whether
 * the activity already holds zfb account details.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.StringUtils;

class WithdrawAccountClickListener implements View.OnClickListener {
    final InviteWithdrawActivity activity;

    WithdrawAccountClickListener(InviteWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // One non-empty field is enough to pass 1; both empty passes 0.
        if (StringUtils.isNotEmpty(activity.zfbAccountName) || StringUtils.isNotEmpty(activity.zfbAccountNo)) {
            InviteWithdrawAccountActivity.start(activity, 1, 1);
        } else {
            InviteWithdrawAccountActivity.start(activity, 1, 0);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
