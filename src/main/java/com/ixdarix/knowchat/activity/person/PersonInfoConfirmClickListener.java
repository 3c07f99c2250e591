/*
 * Click handler that passes a tap to the activity's requestCameraPermission and then reports the
 * click to the Sensors analytics helper; it closes no dialog itself.
 */
package com.ixdarix.knowchat.activity.person;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PersonInfoConfirmClickListener implements View.OnClickListener {
    final PersonInfoEditActivity activity;

    PersonInfoConfirmClickListener(PersonInfoEditActivity activity) {
        this.activity=activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.requestCameraPermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
