/*
 * Click listener for a single call record that asks the fragment to request audio permission for
 * that call, then reports the click to the analytics auto-track helper.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.entity.KnowCall;

class RetryCallClickListener implements View.OnClickListener {

    final CallRecordFragment owner;
    /**
     * Each listener is bound to one KnowCall, so a clicked row always acts on the call it was
     * created for.
     */
    final KnowCall call;

    RetryCallClickListener(CallRecordFragment owner, KnowCall call) {
        this.owner = owner;
        this.call = call;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The permission request is made for this specific call before the click is tracked.
        owner.requestAudioPermission(call);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
