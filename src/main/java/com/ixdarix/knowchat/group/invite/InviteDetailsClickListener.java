/*
 * Click handler that opens InviteDetailsActivity from the activity hosting an
 * InviteRewardFragment, then reports the click to Sensors Data analytics.
 */
package com.ixdarix.knowchat.group.invite;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.invite.InviteDetailsActivity;

class InviteDetailsClickListener implements View.OnClickListener {

    final InviteRewardFragment fragment;

    InviteDetailsClickListener(InviteRewardFragment fragment) {
        this.fragment = fragment;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        InviteDetailsActivity.start(fragment.getActivity());
        // Tracking follows navigation, so it is reached only when start returns without throwing.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
