/*
 * Editor callback for SVideoUploadActivity's preview. When the editor reports the end of playback
 * with state 0, onEnd posts an EndDelayRunnable on the activity's handler, which restarts playback
 * after the delay. Errors and data readiness are only logged, and progress events are ignored.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.aliyun.editor.EditorCallBack;
import com.ixdarix.knowchat.utils.Logger;

class UploadEditorCallback extends EditorCallBack {
    final SVideoUploadActivity activity;

    UploadEditorCallback(SVideoUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayProgress(long postition, long duration) {

    }

    @Override
    public void onEnd(int end) {
        Logger.info("EditorCallBack onEnd state=" + end);
        // Any nonzero end state is only logged.
        if(end == 0) {
            // Delay in ms is mVideoDurationReal minus the editor duration, plus 100. Handler treats a
            // negative delay as 0.
            activity.handler.postDelayed(new EndDelayRunnable(this), activity.mVideoDurationReal - activity.mAliyunIEditor.getDuration() + 100L);
        }
    }

    @Override
    public void onError(int error) {
        Logger.info("EditorCallBack onError errorCode=" + error);
    }

    @Override
    public int onTextureRender(int textureId, int surfaceWidth, int surfaceHeight) {
        return 0;
    }

    @Override
    public int onCustomRender(int textureId, int surfaceWidth, int surfaceHeight) {
        // Returns the incoming texture unchanged, so no custom rendering is applied.
        return textureId;
    }

    @Override
    public void onDataReady() {
        Logger.info("EditorCallBack onDataReady");
    }
}
