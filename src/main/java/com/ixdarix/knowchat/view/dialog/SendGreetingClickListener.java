/*
 * Click handler on an AdvertisementDialog that opens the advertisement's target through
 * jumpToTarget() and records the click. It does not dismiss the dialog.
 */
package com.ixdarix.knowchat.view.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.StringUtils;

class SendGreetingClickListener implements View.OnClickListener {
    final AdvertisementDialog advertisementDialog;

    SendGreetingClickListener(AdvertisementDialog advertisementDialog) {
        this.advertisementDialog = advertisementDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        // No jump happens when the dialog has no advertisement or its jumpUrl is empty, but the
        // click is still tracked.
        if (advertisementDialog.advertisement != null &&
                StringUtils.isNotEmpty(advertisementDialog.advertisement.jumpUrl)) {
            advertisementDialog.jumpToTarget();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
