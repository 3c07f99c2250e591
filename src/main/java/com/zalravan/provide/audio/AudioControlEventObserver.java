/*
 * Reacts to audio control events from the call SDK. When the event's control command equals 2 it
 * shows a long toast on the dialer activity; any other command is ignored.
 */
package com.zalravan.provide.audio;

import android.widget.Toast;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.meeu.R;

class AudioControlEventObserver implements Observer<AVChatControlEvent> {
    final NimAudioDialerActivity activity;

    AudioControlEventObserver(NimAudioDialerActivity activity){
        this.activity=activity;
    }

    @Override
    public void onEvent(AVChatControlEvent event) {
        handleControlEvent(event);
    }

    /**
     * onEvent delegates here, so the same check also runs when this method is called directly with
     * an event.
     */
    public void handleControlEvent(AVChatControlEvent event) {
        byte control = event.getControlCommand();
        if(control== 2){
            ToastUtils.showToastWithDuration(activity, R.string.kc_close_audio, Toast.LENGTH_LONG);
        }
    }
}
