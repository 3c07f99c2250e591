/*
 * Click handler for the center image of the female guide dialog: it dismisses the host fragment,
 * then reports the click to the analytics auto-track helper.
 */
package com.ixdarix.knowchat.group.guide;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class FemaleGuideCenterClickListener implements View.OnClickListener {
    final FemaleGuideDialogFragment host;
    FemaleGuideCenterClickListener(FemaleGuideDialogFragment host){
        this.host = host;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        host.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
