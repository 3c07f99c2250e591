/*
 * Runnable that asks the activity's recorder to switch camera. Any Exception thrown is caught and
 * dropped, so run always returns normally.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

class CameraSwitchTask implements Runnable {

    private final SVideoRecordActivity outer;

    CameraSwitchTask(SVideoRecordActivity activity) {
        outer = activity;
    }

    @Override
    public void run() {
        try {
            outer.recorder.switchCamera();
        } catch (Exception e) {
            // Camera switch failures are ignored
        }
    }
}
