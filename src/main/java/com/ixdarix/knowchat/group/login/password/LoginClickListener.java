/*
 * Positive-button handler of the find-password dialog: a click calls the activity's
 * navigateToVerification, which opens either the SMS code or the phone input screen, and then the
 * click is reported.
 */
package com.ixdarix.knowchat.group.login.password;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class LoginClickListener implements View.OnClickListener {
    final PasswordLoginActivity activity;

    LoginClickListener(PasswordLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.navigateToVerification();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
