/*
 * Click handler for the SVIP image of the female guide dialog; it dismisses the host dialog and
 * then reports the click to the analytics auto-track helper.
 */
package com.ixdarix.knowchat.group.guide;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class FemaleSvipClickListener implements View.OnClickListener {
    final FemaleGuideDialogFragment host;
    FemaleSvipClickListener(FemaleGuideDialogFragment host){
        this.host = host;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        host.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
