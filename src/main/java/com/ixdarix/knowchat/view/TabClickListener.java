/*
 * Handles clicks on one tab of a PagerSlidingTabStrip. It moves the strip's pager to the tab's
 * position, smoothly or not according to smoothScroll, then reports the click to analytics.
 */
package com.ixdarix.knowchat.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class TabClickListener implements View.OnClickListener {
    final PagerSlidingTabStrip tabStrip;
    /**
     * Fixed when the listener is built, so each tab needs its own listener.
     */
    final int position;

    TabClickListener(PagerSlidingTabStrip pagerSlidingTabStrip, int i) {
        this.tabStrip = pagerSlidingTabStrip;
        this.position = i;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        this.tabStrip.pager.setCurrentItem(this.position, this.tabStrip.smoothScroll);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
