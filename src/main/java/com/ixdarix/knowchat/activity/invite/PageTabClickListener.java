package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Tab click handler. It moves the view pager to the position captured at creation, then reports
 * the click to Sensors Data.
 */
class PageTabClickListener implements View.OnClickListener {

    final InviteTabNavigatorAdapter host;
    final int position;

    PageTabClickListener(InviteTabNavigatorAdapter adapter, int p) {
        this.host = adapter;
        this.position = p;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        host.activity.viewPager.setCurrentItem(position);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
