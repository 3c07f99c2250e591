/*
 * Sends a tap to one of two MineFragment actions, chosen by a flag fixed at construction, then
 * reports the click to Sensors analytics.
 */
package com.ixdarix.knowchat.group.mine;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SwitchClickListener implements View.OnClickListener{

    final MineFragment fragment;
    final boolean isEnabled;

    SwitchClickListener(MineFragment fragment, boolean isEnabled) {
        this.fragment = fragment;
        this.isEnabled = isEnabled;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // true opens withdraw and false opens recharge; to change the choice, build a new
        // listener.
        if (isEnabled) {
            fragment.openWithdraw();
        } else {
            fragment.openRecharge();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
