/*
 * Runnable that passes the owning Recorder's data to its callback's onData, doing nothing when no
 * callback is set.
 */
package com.milelia;

class RecordingTask implements Runnable {
    final Recorder owner;

    RecordingTask(Recorder recorder) {
        this.owner = recorder;
    }

    @Override
    public void run() {
        if (owner.callback!=null){
            owner.callback.onData(owner.data);
        }
    }
}
