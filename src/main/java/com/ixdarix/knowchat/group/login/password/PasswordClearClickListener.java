/*
 * Click handler for the password field's clear icon. It empties the fragment's passwordInput and
 * gives that field focus again so the user can retype, then logs the click to analytics.
 */
package com.ixdarix.knowchat.group.login.password;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PasswordClearClickListener implements View.OnClickListener {

    final PasswordLoginFragment host;

    PasswordClearClickListener(PasswordLoginFragment host) {
        this.host = host;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        host.passwordInput.setText("");
        host.passwordInput.requestFocus();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
