/*
 * Click handler that closes an AdvertisementDialog through its own dismiss() and then reports the
 * click to Sensors analytics, with no other action.
 */
package com.ixdarix.knowchat.view.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class DefaultDismissClickListener implements View.OnClickListener {
    final AdvertisementDialog dialog;

    DefaultDismissClickListener(AdvertisementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
