/*
 * Click handler for the agreement dialog's agree button. It turns on the PrefsCache N flag, which
 * refreshAgreeState and handleAgreementRequired read in the fragment, and then reports the click
 * to Sensors Data analytics.
 */
package com.ixdarix.knowchat.group.login.password;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.PrefsCache;

class AgreeConfirmClickListener implements View.OnClickListener {

    final PasswordLoginFragment host;

    AgreeConfirmClickListener(PasswordLoginFragment host) {
        this.host = host;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        PrefsCache.setNFlag(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
