/*
 * Permission result subscriber: a granted result starts the call through initCall, and any other
 * result closes the dialer activity. The return keeps both from running.
 */
package com.zalravan.provide.video;

import com.ixdarix.knowchat.common.PermissionHelper;

/**
 * 结果为真时初始化通话，否则关闭页面
 */
class ExitConfirmCallback extends PermissionHelper.BooleanSubscriber {

    final NimVideoDialerActivity dialer;

    ExitConfirmCallback(NimVideoDialerActivity dialer) {
        this.dialer = dialer;
    }

    @Override
    public void onResult(boolean isGranted) {
        if (isGranted) {
            dialer.initCall();
            return;
        }
        dialer.finish();
    }
}
