/*
 * Opens the recharge help page in the in-app browser activity when tapped.
 */
package com.ixdarix.knowchat.group.wallet.recharge;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.config.ServerConfig;

class RechargeHelpClickListener implements View.OnClickListener {

    final RechargeFragment fragment ;

    RechargeHelpClickListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), BaseBrowserH5Activity.class);
        // The browser activity reads the address from the "webUrl" extra.
        intent.putExtra("webUrl", ServerConfig.RECHARGE_HELP_URL) ;
        // Starting the activity through the fragment ties the launch to the fragment rather than
        // to its activity directly.
        fragment.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
