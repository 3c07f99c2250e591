/*
 * Negative-button handler of the camera-denied dialog. It lets the call go ahead by invoking the
 * helper's StateListener.onEnter, which is skipped when no callback was set, then reports the
 * click to SensorsData.
 */
package com.ixdarix.knowchat.common.manager;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ContinueCallClickListener implements View.OnClickListener {
    final CallPermissionHelper outer;

    ContinueCallClickListener(CallPermissionHelper helper) {
        this.outer = helper;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (outer.callback != null) {
            outer.callback.onEnter();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
