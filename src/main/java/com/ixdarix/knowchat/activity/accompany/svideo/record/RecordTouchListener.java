/*
 * Stops a long-press recording when the finger lifts off the record button. All other actions and
 * modes pass through.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.view.MotionEvent;
import android.view.View;

class RecordTouchListener implements View.OnTouchListener {

    private final SVideoRecordActivity outer;

    RecordTouchListener(SVideoRecordActivity activity) {
        outer = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (outer.recordMode == SVideoRecordButton.RecordMode.LONG_PRESS && outer.state == SVideoRecordActivity.RecordState.RECORDING) {
                outer.stopRecording();
            }
        }
        // Returning false leaves the event to the view, so its own click and long-click detection
        // keep working.
        return false;
    }
}
