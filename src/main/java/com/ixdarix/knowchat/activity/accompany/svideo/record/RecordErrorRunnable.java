/*
 * Runs on the UI thread after the recorder reports an error, and stops recording through the
 * adapter's activity.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

class RecordErrorRunnable implements Runnable {

    final RecordCallbackAdapter owner;

    RecordErrorRunnable(RecordCallbackAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.stopRecording();
    }
}
