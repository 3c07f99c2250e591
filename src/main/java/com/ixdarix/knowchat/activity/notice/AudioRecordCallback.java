/*
 * Passes AudioRecordFragment events to NoticePersonActivity through the ModuleCheckListener that
 * created it. The mask layer is shown while recording. A NoticeDetailDialog popup is created on
 * first use and shown centred on each progress event. Cancelling or finishing a recording
 * dismisses the popup and hides the mask. A finished recording is also sent as an audio notice.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.Gravity;
import android.view.View;

import com.ixdarix.knowchat.activity.notice.dialog.NoticeDetailDialog;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonAudio;

final class AudioRecordCallback implements AudioRecordFragment.AudioRecordListener {
    private final ModuleCheckListener owner;

    AudioRecordCallback(ModuleCheckListener owner) {
        this.owner = owner;
    }

    @Override
    public void onRecordStarted() {
        this.owner.activity.maskLayer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecordCancelled() {
        if (this.owner.activity.noticeDetailDialog != null && this.owner.activity.noticeDetailDialog.isShowing()) {
            this.owner.activity.noticeDetailDialog.dismiss();
        }
        this.owner.activity.maskLayer.setVisibility(View.GONE);
    }

    @Override
    public void onRecordFinished(String wavPath, int duration) {
        // The duration int becomes a string by concatenation, so 7 becomes "7".
        this.owner.activity.chatController.sendAudio(new NoticeBodyPersonAudio(wavPath, duration + ""));
        if (this.owner.activity.noticeDetailDialog != null && this.owner.activity.noticeDetailDialog.isShowing()) {
            this.owner.activity.noticeDetailDialog.dismiss();
        }
        this.owner.activity.maskLayer.setVisibility(View.GONE);
    }

    @Override
    public void onRecordProgress(int volume) {
        if (this.owner.activity.noticeDetailDialog == null) {
            this.owner.activity.noticeDetailDialog = new NoticeDetailDialog(this.owner.activity.appContext);
        }
        // The popup is re-shown on every progress tick, so it appears from the first tick on; the
        // value given to setSeconds is the volume argument as received.
        this.owner.activity.noticeDetailDialog.showAtLocation(this.owner.activity.rootView, Gravity.CENTER, 0, 0);
        this.owner.activity.noticeDetailDialog.setSeconds(volume);
    }
}
