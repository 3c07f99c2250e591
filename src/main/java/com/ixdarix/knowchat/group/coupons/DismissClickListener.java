/*
 * Closes the GenerateCouponDialog it was built with, then reports the click to Sensors Data. The
 * dialog attaches it to its content background view.
 */
package com.ixdarix.knowchat.group.coupons;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class DismissClickListener implements View.OnClickListener {

    final GenerateCouponDialog dialog;

    DismissClickListener(GenerateCouponDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
