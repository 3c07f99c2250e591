/*
 * Runs when recording finishes. It reads the recorder's duration and takes the material's video
 * type and content id only if the material view is visible and has loaded info. It then launches
 * the upload screen and schedules the loading view to hide.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.view.View;

import com.ixdarix.knowchat.activity.accompany.svideo.SVideoUploadActivity;
import com.ixdarix.knowchat.entity.VideoContentQueryRequest;
import com.ixdarix.knowchat.utils.Logger;

class UploadRequest implements Runnable {

    final RecordCallbackAdapter owner;
    final String outputPath;

    UploadRequest(RecordCallbackAdapter owner, String outputPath) {

        this.owner = owner;
        this.outputPath = outputPath;
    }

    @Override
    public void run() {

        Logger.info("RecordCallBack onFinish outputPath=" + outputPath);
        int duration = owner.activity.recorder.getDuration();

        // Defaults sent when no material applies: type 0 and an empty content id.
        int videoType = 0;
        String videoContentId = "";

        if (owner.activity.materialView.getVisibility() == View.VISIBLE) {

            VideoContentQueryRequest textInfo = owner.activity.materialView.getVideoTextInfo();
            if (textInfo != null) {
                videoType = textInfo.videoType;
                videoContentId = textInfo.videoContentId;
            }
        }

        // Milliseconds become whole seconds rounded up: 15500 ms gives 15.5, which is sent as 16.
        SVideoUploadActivity.launch(owner.activity.context, outputPath, (long) Math.ceil(duration * 0.001), videoType, videoContentId, "本地录制");

        // The loading view is hidden 2200 ms after the upload screen is launched.
        owner.activity.handler.postDelayed(new HideCountDownRunnable(this), 2200);
    }
}
