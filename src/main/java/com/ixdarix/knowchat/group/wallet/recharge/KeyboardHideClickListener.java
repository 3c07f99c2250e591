package com.ixdarix.knowchat.group.wallet.recharge;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.mine.setup.FeedbackActivity;

/**
 * The "problem with recharging" hint opens the feedback screen.
 */
class KeyboardHideClickListener implements View.OnClickListener {

    final RechargeFragment fragment;

    KeyboardHideClickListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), FeedbackActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
