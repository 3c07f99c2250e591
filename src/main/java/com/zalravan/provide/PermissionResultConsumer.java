/*
 * Receives the result of a permission request. When granted, video calls go on to ask for the
 * camera and audio calls report the call start. When denied, a dialog offers a button to the app
 * settings.
 */
package com.zalravan.provide;

import com.ixdarix.meeu.R;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

import io.reactivex.functions.Consumer;

class PermissionResultConsumer implements Consumer<Boolean> {
    final NimIncomingReceivedActivity activity;

    PermissionResultConsumer(NimIncomingReceivedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean bool) throws Exception {
        handlePermissionResult(bool);
    }

    public void handlePermissionResult( Boolean bool) throws Exception {
        // A null Boolean throws NullPointerException on unboxing here, and accept passes it on
        // through its declared Exception.
        if ( bool) {
            if (  activity.isVideoCall) {
                 activity.requestCameraPermission();
            } else {
                 activity.reportCallStart();
            }
        } else {
            PermissionUtils.showMessageDialog( activity.context, R.string.kc_recordaudio_permission_denied, R.string.kc_goto_set, new PermissionSettingsClickListener(this));
        }
    }
}
