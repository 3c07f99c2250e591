/*
 * Click listener that asks the dialer to request storage permission and then records the click for
 * analytics; the tracking call runs after the request on every click.
 */
package com.zalravan.provide.video;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class StoragePermissionOpenClickListener implements View.OnClickListener {

    final NimVideoDialerActivity dialer;

    StoragePermissionOpenClickListener(NimVideoDialerActivity dialer) {
        this.dialer = dialer;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        dialer.requestStoragePermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
