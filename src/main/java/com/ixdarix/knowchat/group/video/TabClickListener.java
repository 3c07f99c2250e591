/*
 * Moves VideoFragment's ViewPager to the tapped title's tab. Tapping the second tab while it is
 * already selected also opens the city picker.
 */
package com.ixdarix.knowchat.group.video;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class TabClickListener implements View.OnClickListener {


    final int index;
    final VideoTitleAdapter titleAdapter;

    TabClickListener(VideoTitleAdapter titleAdapter, int index) {
        this.titleAdapter = titleAdapter;
        this.index = index;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Example: if selectedIndex is 1 and index is 1, the picker opens. If selectedIndex is 0
        // and index is 1, only the page changes.
        if (1 == titleAdapter.fragment.selectedIndex && index == 1) {
            titleAdapter.fragment.showCityPicker();
            titleAdapter.fragment.viewPager.setCurrentItem(index);
        } else {
            titleAdapter.fragment.viewPager.setCurrentItem(index);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
