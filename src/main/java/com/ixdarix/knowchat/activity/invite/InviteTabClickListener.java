/*
 * Tab click handler for InviteTabAdapter. Each instance keeps the tab position it was created for,
 * switches the activity's view pager to that page when clicked, then reports the click to Sensors
 * Data.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class InviteTabClickListener implements View.OnClickListener {
    final InviteTabAdapter host;
    final int position;

    InviteTabClickListener(InviteTabAdapter h, int p) {
        this.host = h;
        this.position = p;
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        host.activity.viewPager.setCurrentItem(position);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
