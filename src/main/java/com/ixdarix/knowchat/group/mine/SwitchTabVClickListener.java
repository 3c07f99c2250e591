/*
 * Asks the fragment to query the charge interval with the key "v", then reports the click to
 * analytics.
 */
package com.ixdarix.knowchat.group.mine;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SwitchTabVClickListener implements View.OnClickListener {
    final MineFragment fragment;

    SwitchTabVClickListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // SwitchTabAClickListener does the same with "a", and queryChargeInterval handles both
        // keys.
        fragment.queryChargeInterval("v");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
