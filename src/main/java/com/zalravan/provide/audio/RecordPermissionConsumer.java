/*
 * Receives the result of the record-audio permission request. When granted, it accepts the pending
 * avChatData call. Otherwise it shows a confirm dialog whose cancel button hangs up and whose
 * settings button opens app settings. Both buttons get this consumer so they can reach the
 * activity.
 */
package com.zalravan.provide.audio;

import com.ixdarix.knowchat.utils.permission.PermissionUtils;
import com.ixdarix.meeu.R;

import io.reactivex.functions.Consumer;

class RecordPermissionConsumer implements Consumer<Boolean> {
    final NimAudioDialerActivity activity;


    RecordPermissionConsumer(NimAudioDialerActivity activity){
        this.activity=activity;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        handlePermissionResult(granted);
    }

    public void handlePermissionResult(Boolean granted) throws Exception {
        if(granted){
            activity.acceptCall(activity.avChatData);
        } else {
            PermissionUtils.showConfirmDialog(
                    activity.context,
                    R.string.kc_recordaudio_permission_denied,
                    R.string.kc_cancel,
                    new PermissionDeniedClickListener(this),
                    R.string.kc_goto_set,
                    new OpenSettingsClickListener(this)
            );
        }
    }
}
