/*
 * Restarts preview playback, by calling playVideo(true) on the activity, once the delay posted by
 * UploadEditorCallback.onEnd has elapsed.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

class EndDelayRunnable implements Runnable {
    final UploadEditorCallback owner;


    EndDelayRunnable(UploadEditorCallback uploadEditorCallback) {
        this.owner = uploadEditorCallback;
    }

    @Override
    public void run() {
        owner.activity.playVideo(true);
    }
}
