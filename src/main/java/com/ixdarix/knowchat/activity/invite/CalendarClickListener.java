/*
 * Forwards taps on the reward-details calendar icon to the fragment's year-month picker, then
 * reports the click to Sensors Analytics auto-tracking.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CalendarClickListener implements View.OnClickListener {
    /**
     * The fragment that owns the picker and its selected year and month.
     */
    final InviteRewardDetailsFragment fragment;

    CalendarClickListener(InviteRewardDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.showDatePicker();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
