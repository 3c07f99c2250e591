/*
 * Click handler for the male option: it selects GENDER_MALE on the fragment, which updates the
 * highlighted option, then reports the click to Sensors Data auto-tracking.
 */
package com.ixdarix.knowchat.group.information.perfect;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class MaleClickListener implements View.OnClickListener {
    final PerfectInfoFragment fragment;

    MaleClickListener(PerfectInfoFragment fragment){
        this.fragment = fragment;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.selectGender(PerfectInfoFragment.GENDER_MALE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
