/*
 * Stores the long value reported with each upload result into the play fragment's lastTimestamp
 * and ignores the md5 argument.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

class ProgressUpdateListener implements VideoCallbacks.UploadResultCallback {
    final VideoDetailResponseListener parent;

    ProgressUpdateListener(VideoDetailResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onUploadResult(String md5, long progress) {
        parent.panel.lastTimestamp = progress;
    }
}
