/*
 * Opens the home fragment's black list dialog, then tracks the click with Sensors analytics.
 */
package com.ixdarix.knowchat.group.person.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PersonSwitchClickListener implements View.OnClickListener {
    final PersonHomeFragment fragment;

    PersonSwitchClickListener(PersonHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.showBlacklistDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
