/*
 * Listens for AV chat control events on the picker screen. It shows a long toast with the
 * close-audio message when the command code is 2 and ignores every other command.
 */
package com.zalravan.provide.video;

import android.widget.Toast;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.meeu.R;

/**
 * 关闭音频事件监听
 */
class CloseAudioEventObserver implements Observer<AVChatControlEvent> {

    final NimVideoPickerActivity picker;

    CloseAudioEventObserver(NimVideoPickerActivity picker) {
        this.picker = picker;
    }

    @Override
    public void onEvent(AVChatControlEvent message) {
        handleControlEvent(message);
    }

    public void handleControlEvent(AVChatControlEvent avChatControlEvent) {
        // No chat id is checked, so the command alone decides.
        if (avChatControlEvent.getControlCommand() == 2) {
            ToastUtils.showToastWithDuration(picker, R.string.kc_close_audio, Toast.LENGTH_LONG);
        }
    }
}
