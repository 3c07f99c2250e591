/*
 * Handles the recording countdown. On start it hides the recording controls and locks material
 * changes. On finish it starts recording. On cancel it returns the activity to INITIAL or PAUSE,
 * depending on whether any clip parts exist.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.view.View;

class CountDownCallback implements AlivcCountDownView.CountDownListener {

    private final SVideoRecordActivity outer;

    CountDownCallback(SVideoRecordActivity activity) {
        outer = activity;
    }

    @Override
    public void onStart() {
        //开启倒计时之后，顶部，底部，分段条，删除按钮全部隐藏
        outer.fadeOutView(outer.rightToolBar);
        outer.fadeOutView(outer.bottomToolBar);
        outer.closeButton.setVisibility(View.INVISIBLE);
        outer.switchCameraButton.setVisibility(View.INVISIBLE);
        outer.materialButton.setVisibility(View.INVISIBLE);
        outer.fadeOutView(outer.completeButton);
        // The material cannot be swapped while the countdown runs.
        outer.materialView.setChangeable(false);

        // Text for the visible material is loaded only if none is loaded yet; existing text info
        // is kept.
        if (outer.materialView.getVisibility() == View.VISIBLE && outer.materialView.getVideoTextInfo() == null) {
            outer.materialView.loadVideoText();
        }

        outer.deletePartView.setVisibility(View.GONE);
    }

    @Override
    public void onFinish() {
        outer.startRecording();
    }

    @Override
    public void onCancel() {
        // With zero recorded parts there is nothing to resume, so the screen goes back to its
        // initial state. Otherwise it pauses and keeps the parts.
        if (outer.clipManager.getPartCount() == 0) {
            outer.state = SVideoRecordActivity.RecordState.INITIAL;
            outer.refreshControls();
        } else {
            outer.state = SVideoRecordActivity.RecordState.PAUSE;
            outer.refreshControls();
        }
    }
}
