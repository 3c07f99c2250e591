/*
 * Starts recording on a long press of the record button, when in long-press mode and not already
 * recording.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.view.View;

class RecordLongClickListener implements View.OnLongClickListener {

    private final SVideoRecordActivity outer;

    RecordLongClickListener(SVideoRecordActivity activity) {
        outer = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        if (outer.recordMode == SVideoRecordButton.RecordMode.LONG_PRESS && outer.state != SVideoRecordActivity.RecordState.RECORDING) {
            outer.startRecording();
        }
        // The long click is not consumed, so the view still delivers a click on release;
        // RecordClickListener ignores that click outside single-click mode.
        return false;
    }
}
