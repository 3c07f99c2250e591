/*
 * Closes the host activity when the back button is tapped, then reports the click to the Sensors
 * Data auto-track helper; the fragment is held only to reach its activity.
 */
package com.ixdarix.knowchat.group.sms.code;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class BackClickListener implements View.OnClickListener {

    final SmsCodeFragment fragment;

    BackClickListener(SmsCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        fragment.getActivity().finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
