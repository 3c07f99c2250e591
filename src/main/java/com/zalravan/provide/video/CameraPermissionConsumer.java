/*
 * RxJava consumer for the dialer's camera permission result. If permission is granted, it accepts
 * the incoming call with the dialer's stored chatData. If it is denied, it shows a confirm dialog
 * whose two buttons are handled by CallerInfoClickListener and DialerAcceptClickListener.
 */
package com.zalravan.provide.video;

import com.ixdarix.knowchat.utils.permission.PermissionUtils;
import com.ixdarix.meeu.R;

import io.reactivex.functions.Consumer;

class CameraPermissionConsumer implements Consumer {

    final NimVideoDialerActivity dialer;

    CameraPermissionConsumer(NimVideoDialerActivity dialer) {

        this.dialer = dialer;
    }

    @Override
    public void accept(Object permission) throws Exception {
        handlePermissionResult((Boolean) permission);
    }

    public void handlePermissionResult(Boolean permission) throws Exception {
        if (permission) {
            dialer.acceptIncomingCall(dialer.chatData);
        } else {
            // Both button listeners are given this consumer rather than the dialer itself.
            PermissionUtils.showConfirmDialog(dialer.appContext, R.string.kc_camera_permission_denied,
                    R.string.kc_goto_set, new CallerInfoClickListener(CameraPermissionConsumer.this),
                    R.string.kc_continue_accept, new DialerAcceptClickListener(CameraPermissionConsumer.this));
        }
    }
}
