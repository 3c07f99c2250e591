/*
 * Click handler for the pay dialog's second pay option. It sets the activity's payType to 2, asks
 * it to switch the pay-type display, then reports the click to Sensors Data auto-tracking.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class VipPayTypeTwoClickListener implements View.OnClickListener {
    final VipPayDialogActivity activity;

    VipPayTypeTwoClickListener(VipPayDialogActivity activity) {
        this.activity = activity;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        activity.payType = 2;
        activity.switchPayType(activity.payType);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
