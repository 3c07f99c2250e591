/*
 * Click handler for the VIP pay dialog's close button: it finishes VipPayDialogActivity, whose
 * finish override plays the fade-out, and then reports the clicked view to analytics tracking.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class DialogCloseListener implements View.OnClickListener {
    final VipPayDialogActivity activity;

    DialogCloseListener(VipPayDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
