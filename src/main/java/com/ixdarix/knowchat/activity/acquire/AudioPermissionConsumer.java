/*
 * Receives the microphone-permission result as an RxJava consumer for a ConsumeFragment. If access
 * is granted, it starts the call through startCall. If it is denied, it shows a single-button
 * dialog that cannot be dismissed by an outside touch; the button's ClickTrackingListener opens
 * the app settings.
 */
package com.ixdarix.knowchat.activity.acquire;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

import io.reactivex.functions.Consumer;

class AudioPermissionConsumer implements Consumer {
    final ConsumeFragment owner;

    AudioPermissionConsumer(ConsumeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object val) throws Exception {
        // The upstream must emit a Boolean; a null value would fail on unboxing in the if below.
        onPermissionResult((Boolean) val);
    }

    public void onPermissionResult(Boolean granted) throws Exception {

        if (granted) {
            owner.startCall();
        } else {
            CommonDialogBuilder builder = new CommonDialogBuilder(owner.context).create();
            builder.setTitleText(owner.getString(R.string.kc_recordaudio_permission_denied));
            builder.setSingleButton(owner.getString(R.string.kc_goto_set),
                    new ClickTrackingListener(AudioPermissionConsumer.this));
            builder.setCanceledOnTouchOutside(false);
            builder.show();
        }
    }
}
