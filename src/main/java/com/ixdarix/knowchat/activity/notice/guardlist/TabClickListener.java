/*
 * Tap handler for one tab title. It moves the GuardListFragment's pager to the tab index captured
 * when TabIndicatorAdapter built the title, then reports the click to SensorsData analytics.
 */
package com.ixdarix.knowchat.activity.notice.guardlist;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class TabClickListener implements View.OnClickListener {

    final TabIndicatorAdapter adapter;
    final int position;

    TabClickListener(TabIndicatorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        adapter.fragment.viewPager.setCurrentItem(position);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
