/*
 * One class serves two buttons. The expanded flag, fixed at construction, picks whether a click
 * opens recharge or withdraw on the fragment.
 */
package com.ixdarix.knowchat.group.mine;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ToggleClickListener implements View.OnClickListener {
    final MineFragment fragment;
    /**
     * The flag is final, so a given instance always leads to the same action.
     */
    final boolean expanded;

    ToggleClickListener(MineFragment mineFragment, boolean isExpanded) {
        fragment = mineFragment;
        expanded = isExpanded;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // true opens recharge and false opens withdraw, and the click is reported to analytics
        // after either.
        if (expanded) {
            fragment.openRecharge();
        } else {
            fragment.openWithdraw();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
