/*
 * Click handler for the pay dialog's first pay option. It sets the activity's payType to 1, asks
 * it to switch the pay-type display, then reports the click to Sensors Data auto-tracking.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class VipPayTypeOneClickListener implements View.OnClickListener {
    final VipPayDialogActivity activity;

    VipPayTypeOneClickListener(VipPayDialogActivity activity) {
        this.activity = activity;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        activity.payType = 1;
        activity.switchPayType(activity.payType);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
