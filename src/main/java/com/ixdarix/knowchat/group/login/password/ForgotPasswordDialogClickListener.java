/*
 * Positive-button handler of the reset-password dialog: a click calls the activity's
 * navigateToVerification, which picks the next screen from the typed phone number, and then the
 * click is logged.
 */
package com.ixdarix.knowchat.group.login.password;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ForgotPasswordDialogClickListener implements View.OnClickListener {
    final PasswordLoginActivity activity;

    ForgotPasswordDialogClickListener(PasswordLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.navigateToVerification();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
