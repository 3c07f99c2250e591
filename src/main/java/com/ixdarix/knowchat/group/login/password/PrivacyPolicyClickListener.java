/*
 * Click handler for the privacy link in the agreement dialog. It asks the fragment to open the
 * bundled privacy policy page, then reports the click to Sensors Data analytics.
 */
package com.ixdarix.knowchat.group.login.password;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PrivacyPolicyClickListener implements View.OnClickListener {

    final PasswordLoginFragment host;

    PrivacyPolicyClickListener(PasswordLoginFragment host) {
        this.host = host;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        host.openPrivacyPolicy();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
