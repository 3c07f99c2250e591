/*
 * Click handler that opens InviteWithdrawActivity from the activity hosting an
 * InviteRewardFragment, then reports the click to Sensors Data analytics.
 */
package com.ixdarix.knowchat.group.invite;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.invite.InviteWithdrawActivity;

class WithdrawPageClickListener implements View.OnClickListener {

    final InviteRewardFragment fragment;

    WithdrawPageClickListener(InviteRewardFragment fragment) {
        this.fragment = fragment;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {

        InviteWithdrawActivity.start(fragment.getActivity());
        // Tracking follows navigation, so it is reached only when start returns without throwing.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
