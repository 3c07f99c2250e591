/*
 * Hang-up button handler: it clears the timeout flag, disables the answer button, stops the
 * ringtone and terminates the call before reporting the click to analytics.
 */
package com.zalravan.provide;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class HangupClickListener implements View.OnClickListener {

    final NimIncomingReceivedActivity activity;

    HangupClickListener(NimIncomingReceivedActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        activity.timeoutEnabled = false;
        activity.answerButton.setClickable(false);
        activity.stopRingtone();
        activity.terminateCall();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
