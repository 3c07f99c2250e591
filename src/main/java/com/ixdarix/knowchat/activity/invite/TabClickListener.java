/*
 * Click handler for one tab title: it moves the withdraw activity's ViewPager to the tab's index,
 * then logs the click with Sensors Analytics.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class TabClickListener implements View.OnClickListener {
    final WithdrawTabAdapter adapter;
    /**
     * The index is fixed when the title view is created and matches the pager page at that index.
     */
    final int position;

    TabClickListener(WithdrawTabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        adapter.activity.viewPager.setCurrentItem(position);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
