/*
 * Click handler for the user agreement link in the agreement dialog. It asks the fragment to open
 * the bundled agreement page, then reports the click to Sensors Data analytics.
 */
package com.ixdarix.knowchat.group.login.password;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class UserAgreementClickListener implements View.OnClickListener {

    final PasswordLoginFragment host;

    UserAgreementClickListener(PasswordLoginFragment host) {
        this.host = host;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        host.openUserAgreement();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
