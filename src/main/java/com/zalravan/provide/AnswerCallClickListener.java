/*
 * Click handler that forwards a tap to the fragment's answer routine and then reports the click to
 * the analytics helper, after the answer logic has already run.
 */
package com.zalravan.provide;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class AnswerCallClickListener implements View.OnClickListener {
    final SilentCallFragment fragment;

    AnswerCallClickListener(SilentCallFragment fragment) {
        this.fragment = fragment;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        fragment.answerCall();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
