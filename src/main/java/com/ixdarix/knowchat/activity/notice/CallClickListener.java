/*
 * Forwards a tap on a call entry to the host fragment, which starts the camera permission step for
 * the call captured when the listener was built.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.entity.KnowCall;

class CallClickListener implements View.OnClickListener {

    final KnowCall call;
    final CallRecordFragment host;

    CallClickListener(CallRecordFragment host, KnowCall call) {
        this.host = host;
        this.call = call;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The permission request starts before the analytics hook, so tracking only runs once the
        // request is under way.
        host.requestCameraPermission(call);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
