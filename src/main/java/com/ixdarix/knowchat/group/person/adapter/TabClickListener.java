/*
 * Handles a tap on one tab title. It moves the adapter's ViewPager to that tab's index, if a pager
 * has been set, and then reports the click to the Sensors Data tracker.
 */
package com.ixdarix.knowchat.group.person.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class TabClickListener implements View.OnClickListener {

    final PersonInfoTabAdapter adapter;
    final int index;

    TabClickListener(PersonInfoTabAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Before setViewPager is called the field is null, so a tap only gets tracked.
        if (adapter.viewPager != null) {
            adapter.viewPager.setCurrentItem(index);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
