/*
 * Bridges recorder callbacks to SVideoRecordActivity by posting each event to the UI thread as a
 * small Runnable. Each Runnable reaches the activity through this adapter's activity field.
 * Completion, final path, progress, max duration, error and init-ready each get their own task.
 * The picture and draw-ready callbacks do nothing.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.graphics.Bitmap;

import com.aliyun.recorder.supply.RecordCallback;

class RecordCallbackAdapter implements RecordCallback {

    final SVideoRecordActivity activity;

    RecordCallbackAdapter(SVideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(boolean validClip, long clipDuration) {
        activity.runOnUiThread(new CompleteRecordRunnable(this, validClip, clipDuration));
    }

    @Override
    public void onFinish(String finalPath) {
        activity.runOnUiThread(new UploadRequest(this, finalPath));
    }

    @Override
    public void onProgress(final long duration) {
        activity.runOnUiThread(new SetDurationTask(this, duration));
    }

    @Override
    public void onMaxDuration() {
        activity.runOnUiThread(new DisableRecordButtonTask(this));
    }

    @Override
    public void onError(int errorCode) {
        activity.runOnUiThread(new RecordErrorRunnable(this));
    }

    @Override
    public void onInitReady() {
        activity.runOnUiThread(new ApplyBeautyRunnable(this));
    }

    @Override
    public void onPictureBack(Bitmap bitmap) {

    }

    @Override
    public void onPictureDataBack(byte[] data) {

    }

    @Override
    public void onDrawReady() {

    }
}
