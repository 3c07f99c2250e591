/*
 * Observer for audio/video control events during a picker call, wired to the SDK by
 * NimAudioPickerActivity.registerObservers.
 */
package com.zalravan.provide.audio;

import android.widget.Toast;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.meeu.R;

class ControlEventObserver implements Observer<AVChatControlEvent> {
    final NimAudioPickerActivity activity;

    ControlEventObserver(NimAudioPickerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onEvent(AVChatControlEvent netCallControlNotification) {
        // Delegates unchanged, so handleControlEvent can also be called directly with an event.
        handleControlEvent(netCallControlNotification);
    }

    /**
     * 处理音视频控制信息
     */
    public void handleControlEvent(AVChatControlEvent netCallControlNotification){
        // 对方关闭音频时提示.
        if (netCallControlNotification.getControlCommand() == 2) {
            // Long toast for command 2 only; every other control command is ignored.
            ToastUtils.showToastWithDuration(activity, R.string.kc_close_audio, Toast.LENGTH_LONG);
        }
    }
}
