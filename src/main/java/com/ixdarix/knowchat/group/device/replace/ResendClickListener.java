/*
 * Handler for the resend link: it clears the pin field, then requests a new code. On success,
 * AuthCodeMakeVestCallback restarts the countdown, which hides the link again. The click is then
 * reported to Sensors Data.
 */
package com.ixdarix.knowchat.group.device.replace;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ResendClickListener implements View.OnClickListener {

    final ReplaceDeviceFragment fragment;

    ResendClickListener(ReplaceDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.pinEdit.setText("");
        fragment.requestAuthCode();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
