/*
 * Click handler for the activity's answer button: it disables the button against repeated taps,
 * then calls the activity's terminateCall and setUserStatusIdle before reporting the click to the
 * Sensors analytics helper.
 */
package com.zalravan.provide;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class AnswerClickListener implements View.OnClickListener {
    final NimIncomingReceivedActivity activity;

    AnswerClickListener(NimIncomingReceivedActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        activity.answerButton.setClickable(false);
        activity.terminateCall();
        activity.setUserStatusIdle();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
