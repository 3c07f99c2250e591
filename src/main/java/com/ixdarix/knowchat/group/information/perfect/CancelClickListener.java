/*
 * Negative-button handler for the gender confirmation dialog; it only reports the click to the
 * analytics auto-track helper and submits nothing.
 */
package com.ixdarix.knowchat.group.information.perfect;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CancelClickListener implements View.OnClickListener {
    final GenderSelectClickListener host;
    CancelClickListener(GenderSelectClickListener host){
        this.host = host;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
