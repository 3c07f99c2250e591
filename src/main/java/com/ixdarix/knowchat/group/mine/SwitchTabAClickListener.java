/*
 * Asks the fragment to query the charge interval with the key "a", then reports the click to
 * analytics.
 */
package com.ixdarix.knowchat.group.mine;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SwitchTabAClickListener implements View.OnClickListener {
    final MineFragment fragment;

    SwitchTabAClickListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // SwitchTabVClickListener does the same with "v", and queryChargeInterval handles both
        // keys.
        fragment.queryChargeInterval("a");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
