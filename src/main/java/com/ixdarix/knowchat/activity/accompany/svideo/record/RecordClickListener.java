/*
 * Click listener for the record button. In single-click mode it toggles recording: it stops while
 * recording and starts from any other state. Every click is reported to the analytics helper.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class RecordClickListener implements View.OnClickListener {

    private final SVideoRecordActivity outer;

    RecordClickListener(SVideoRecordActivity activity) {
        outer = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // In long-press mode, the click that follows the release of a long press is ignored here,
        // because the long-click and touch listeners handle start and stop.
        if (outer.recordMode == SVideoRecordButton.RecordMode.SINGLE_CLICK) {
            if (outer.state == SVideoRecordActivity.RecordState.RECORDING) {
                outer.stopRecording();
            } else {
                outer.startRecording();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
