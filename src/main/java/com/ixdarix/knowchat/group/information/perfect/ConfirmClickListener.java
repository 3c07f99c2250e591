/*
 * Positive-button handler for the gender confirmation dialog: it reaches through the gender
 * listener to its fragment and submits that fragment's current city code, then records the click
 * for analytics.
 */
package com.ixdarix.knowchat.group.information.perfect;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ConfirmClickListener implements View.OnClickListener{
    final GenderSelectClickListener host;
    ConfirmClickListener(GenderSelectClickListener host){
        this.host = host;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        host.host.submitCity(host.host.city_code);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
