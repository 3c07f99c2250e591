/*
 * Callback for connecting the caller's video call through the AV chat SDK. On success it only
 * records a successful connection for analytics, with the call id and access value. On failure or
 * an exception it sets a default tip with the code or message, reports DialTermination, shows a
 * toast and closes the dialer.
 */
package com.zalravan.provide.video;

import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 呼叫主叫方连接回调实现类
 */
class VideoCallConnectCallback implements AVChatCallback<Void> {

    final NimVideoDialerActivity dialer;

    VideoCallConnectCallback(NimVideoDialerActivity dialer) {
        this.dialer = dialer;
    }

    @Override
    public void onSuccess(Void v) {
        onDialSuccess(v);
    }

    public void onDialSuccess(Void dialVoid) {
        //拨打成功统计
        AnalyticsTracker.trackSuccessConnection(dialer.callId, "拨打方", dialer.callAccess);
    }

    @Override
    public void onFailed(int returnCode) {
        dialer.setDefaultTip("云信接听失败_" + returnCode);
        dialer.reportCallStatus("DialTermination");
        ToastUtils.showToastText(dialer, "通话建立失败:" + returnCode);
        dialer.finish();
    }

    @Override
    public void onException(Throwable e) {
        // With a null message, the tip is set without a suffix.
        if (e.getMessage() != null) {
            dialer.setDefaultTip("云信接听失败_" + e.getMessage());
        } else {
            dialer.setDefaultTip("云信接听失败");
        }
        dialer.reportCallStatus("DialTermination");
        ToastUtils.showToastText(dialer, "通话建立失败:" + e.getMessage());
        dialer.finish();
    }
}
