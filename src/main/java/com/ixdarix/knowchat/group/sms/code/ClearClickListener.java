/*
 * Handles taps on the resend text: it empties the PIN input, starts a new phone-exists check
 * through the fragment, then reports the click to Sensors Data.
 */
package com.ixdarix.knowchat.group.sms.code;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ClearClickListener implements View.OnClickListener {

    final SmsCodeFragment fragment;

    ClearClickListener(SmsCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        fragment.codeInput.setText("");
        fragment.checkPhoneExist();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
