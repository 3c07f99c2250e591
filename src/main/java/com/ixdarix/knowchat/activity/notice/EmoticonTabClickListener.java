/*
 * Switches the emoji module's view pager to the tab index captured when this tab was built, then
 * reports the click to analytics; each tab view owns its own instance.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class EmoticonTabClickListener implements View.OnClickListener {

    final EmoticonNavigatorAdapter adapter;
    final int index;

    EmoticonTabClickListener(EmoticonNavigatorAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        adapter.module.viewPager.setCurrentItem(index);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
