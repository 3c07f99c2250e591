/*
 * Click listener with no action of its own: it only reports the tapped view to the SensorsData
 * auto-track helper, so the click is recorded as an analytics event.
 */
package com.ixdarix.knowchat.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class BaseBrowserTrackClickListener implements View.OnClickListener {

    final BaseBrowserH5Activity.JsBridge parent;

    BaseBrowserTrackClickListener(BaseBrowserH5Activity.JsBridge parent) {
        this.parent = parent;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
