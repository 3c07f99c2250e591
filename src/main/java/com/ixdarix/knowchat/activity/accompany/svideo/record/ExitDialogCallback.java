/*
 * Maps the exit dialog's two choices onto the activity: rework restarts recording through
 * resetRecording, and exit finishes the activity.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

class ExitDialogCallback implements ExitConfirmDialog.ExitDialogListener {

    final SVideoRecordActivity activity;

    ExitDialogCallback(SVideoRecordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onRework() {

        activity.resetRecording();
    }

    @Override
    public void onExit() {

        activity.finish();
    }
}
