/*
 * Switches the withdraw pager to the tab index fixed at construction when a title is tapped, then
 * records the click for analytics. This is how pages change, because the pager's own scrolling is
 * turned off.
 */
package com.ixdarix.knowchat.group.invite;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 菜单点击
 */
class WithdrawTabClickListener implements View.OnClickListener {

    final WithdrawTitleNavigatorAdapter adapter;
    final int index;

    WithdrawTabClickListener(WithdrawTitleNavigatorAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        adapter.fragment.viewPager.setCurrentItem(index);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
