/*
 * Click handler that opens InviteExchangeActivity from the activity hosting an
 * InviteRewardFragment, then reports the click to Sensors Data analytics.
 */
package com.ixdarix.knowchat.group.invite;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.invite.InviteExchangeActivity;

class ExchangeClickListener implements View.OnClickListener {

    final InviteRewardFragment fragment;

    ExchangeClickListener(InviteRewardFragment fragment) {
        this.fragment = fragment;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        InviteExchangeActivity.start(fragment.getActivity());
        // Tracking runs after the navigation call, so it is reached only if start returns
        // normally.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
