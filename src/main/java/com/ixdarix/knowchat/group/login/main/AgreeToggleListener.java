/*
 * Click listener for the agreement checkbox on the fast-login screen: each tap flips the
 * fragment's agreement state through toggleAgreement, then reports the click to the Sensors
 * analytics helper.
 */
package com.ixdarix.knowchat.group.login.main;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class AgreeToggleListener implements View.OnClickListener {

    final FastLoginFragment fragment;

    AgreeToggleListener(FastLoginFragment listener) {
        fragment = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        fragment.toggleAgreement();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
