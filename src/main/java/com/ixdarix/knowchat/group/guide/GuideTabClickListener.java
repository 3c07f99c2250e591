/*
 * Click handler for the hint image of the tab guide dialog; it dismisses the host dialog, then
 * reports the click to the analytics auto-track helper.
 */
package com.ixdarix.knowchat.group.guide;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class GuideTabClickListener implements View.OnClickListener {
    final GuideTabDialogFragment host;
    GuideTabClickListener(GuideTabDialogFragment host){
        this.host = host;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        host.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
