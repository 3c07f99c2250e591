/*
 * Click handler that has InviteWithdrawFragment load its invite info through loadInviteInfo, then
 * records the click with Sensors Data analytics.
 */
package com.ixdarix.knowchat.group.invite;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SubmitClickListener implements View.OnClickListener {

    final InviteWithdrawFragment fragment;

    SubmitClickListener(InviteWithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        fragment.loadInviteInfo();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
