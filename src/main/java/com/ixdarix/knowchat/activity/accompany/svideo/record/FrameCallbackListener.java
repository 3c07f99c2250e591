/*
 * Tracks whether the camera opened by toggling the activity's cameraOpenFailed flag: any delivered
 * preview frame clears it and an open failure sets it.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.hardware.Camera;

import com.qu.preview.callback.OnFrameCallBack;

import java.util.List;

class FrameCallbackListener implements OnFrameCallBack {
    final SVideoRecordActivity activity;

    FrameCallbackListener(SVideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFrameBack(byte[] bytes, int size, int degrees, Camera.CameraInfo info) {
        activity.cameraOpenFailed = false;
    }
    @Override
    public Camera.Size onChoosePreviewSize(List<Camera.Size> ssl, Camera.Size s) {
        // Returns null rather than choosing one of the offered sizes.
        return null;
    }
    @Override
    public void openFailed() {
        activity.cameraOpenFailed = true;
    }


}
