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
        // Lifting the finger ends a long-press recording; returning false keeps the button's click
        // and long-click handling.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (outer.buttonMode == SVideoRecordButton.ButtonMode.LONG_PRESS && outer.recordState == SVideoRecordActivity.RecordState.RECORDING) {
                outer.stopRecording();
            }
        }
        return false;
    }
}
