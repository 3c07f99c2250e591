package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.view.View;

/**
 * Countdown before recording: hides controls on start, starts recording on finish, and restores
 * the button state on cancel.
 */
class CountDownCallback implements AlivcCountDownView.CountDownListener {

    private final SVideoRecordActivity outer;

    CountDownCallback(SVideoRecordActivity activity) {
        outer = activity;
    }

    @Override
    public void onStart() {
        //开启倒计时之后，顶部，底部，分段条，删除按钮全部隐藏
        outer.fadeOut(outer.topBar);
        outer.fadeOut(outer.bottomBar);
        outer.closeButton.setVisibility(View.INVISIBLE);
        outer.switchCameraButton.setVisibility(View.INVISIBLE);
        outer.musicButton.setVisibility(View.INVISIBLE);
        outer.fadeOut(outer.nextButton);
        outer.progressBar.setChangeable(false);

        // Text info is shown only when the bar is visible and has none yet.
        if (outer.progressBar.getVisibility() == View.VISIBLE && outer.progressBar.getVideoTextInfo() == null) {
            outer.progressBar.showTextInfo();
        }

        outer.deleteButton.setVisibility(View.GONE);
    }

    @Override
    public void onFinish() {
        outer.startRecording();
    }

    @Override
    public void onCancel() {
        // Cancel goes back to INITIAL when no clip part exists yet, otherwise to PAUSE because
        // parts were already recorded.
        if (outer.clipManager.getPartCount() == 0) {
            outer.recordState = SVideoRecordActivity.RecordState.INITIAL;
            outer.updateRecordButtons();
        } else {
            outer.recordState = SVideoRecordActivity.RecordState.PAUSE;
            outer.updateRecordButtons();
        }
    }
}
