/*
 * Dialog button handler for giving up the call: it records the popup-close analytics event first,
 * then has the fragment reject the call, and finally logs the click itself.
 */
package com.zalravan.provide;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;

class RejectCallClickListener implements View.OnClickListener {
    final SilentCallFragment fragment;


    RejectCallClickListener(SilentCallFragment fragment) {
        this.fragment = fragment;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        AnalyticsTracker.trackCloseAnswerPopup();
        fragment.rejectCall();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


}
