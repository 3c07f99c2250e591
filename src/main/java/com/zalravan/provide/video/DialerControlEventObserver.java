/*
 * Listens for call control commands from the other side and shows a long toast with the
 * kc_close_audio text when command 2 arrives.
 */
package com.zalravan.provide.video;

import android.widget.Toast;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.meeu.R;

class DialerControlEventObserver implements Observer<AVChatControlEvent> {
    final NimVideoDialerActivity activity;

    DialerControlEventObserver(NimVideoDialerActivity activity) {
        this.activity = activity;
    }

    /**
     * 对方设置静音
     *
     * @param event event
     */
    @Override
    public void onEvent(AVChatControlEvent event) {
        onControlEvent(event);
    }

    public void onControlEvent(AVChatControlEvent event) {
        // Only case 2 is handled, and there is no default branch, so every other command is
        // ignored.
        switch (event.getControlCommand()) {
            case 2: // 对方关闭音频
                ToastUtils.showToastWithDuration(activity, R.string.kc_close_audio, Toast.LENGTH_LONG);
                break;
        }
    }
}
