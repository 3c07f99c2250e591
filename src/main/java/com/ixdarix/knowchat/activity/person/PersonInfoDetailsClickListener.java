/*
 * Click handler that passes a tap to the activity's requestStoragePermission and then reports the
 * click to the Sensors analytics helper; unlike the album option, it checks no permission itself.
 */
package com.ixdarix.knowchat.activity.person;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PersonInfoDetailsClickListener implements View.OnClickListener {
    final PersonInfoEditActivity activity;

    PersonInfoDetailsClickListener (PersonInfoEditActivity activity) {
        this.activity=activity;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.requestStoragePermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
