/*
 * Tab click handler for NearbyFragment's indicator: it moves the pager to the tab's index, then
 * reports the click to the Sensors Data SDK.
 */
package com.ixdarix.knowchat.activity.accompany;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class TabClickListener implements View.OnClickListener {
    private final TabNavigatorAdapter adapter;
    private final int index;

    TabClickListener(TabNavigatorAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The pager is reached through the adapter's fragment reference. TabPageChangeListener
        // then handles the analytics for the new page.
        adapter.fragment.viewPager.setCurrentItem(index);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
