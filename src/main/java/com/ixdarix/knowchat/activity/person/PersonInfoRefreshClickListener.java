/*
 * Click handler that only dismisses the activity's photo dialog and reports the click to the
 * Sensors analytics helper; it starts no picker or permission request.
 */
package com.ixdarix.knowchat.activity.person;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PersonInfoRefreshClickListener implements View.OnClickListener {
    final PersonInfoEditActivity activity;

    PersonInfoRefreshClickListener(PersonInfoEditActivity activity) {
        this.activity=activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.photoDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
