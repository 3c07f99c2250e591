/*
 * Runnable that marks recording as disabled on the callback's activity, dims the record button to
 * half opacity, disables the button and stops recording.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

class DisableRecordButtonTask implements Runnable {

    private final RecordCallbackAdapter holder;

    DisableRecordButtonTask(RecordCallbackAdapter callback) {
        holder = callback;
    }

    @Override
    public void run() {
        holder.activity.recordDisabled = true;
        holder.activity.recordButton.setAlpha(0.5f);
        holder.activity.recordButton.setEnabled(false);
        holder.activity.stopRecording();
    }
}
