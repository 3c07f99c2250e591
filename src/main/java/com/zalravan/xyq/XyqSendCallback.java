/*
 * Reports the outcome of a send started by XyqPlayer.sendXyqMessage. Each callback shows a success
 * or failure toast, then ends the send timer with an empty string on success, the failure code as
 * text, or the exception's message.
 */
package com.zalravan.xyq;

import com.netease.nimlib.sdk.RequestCallback;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.meeu.R;

class XyqSendCallback implements RequestCallback<Void> {

    final XyqPlayer controller;

    XyqSendCallback(XyqPlayer controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Void param) {
        ToastUtils.showToast(MyApplication.getInstance(), R.string.kc_send_success);
        AnalyticsTracker.endNoticeSendByNIMTimer("");
    }

    @Override
    public void onFailed(int code) {
        ToastUtils.showToast(MyApplication.getInstance(), R.string.kc_send_fail);
        // For example, failure code 408 ends the timer with the text "408".
        AnalyticsTracker.endNoticeSendByNIMTimer(code+"");
    }

    @Override
    public void onException(Throwable exception) {
        ToastUtils.showToast(MyApplication.getInstance(), R.string.kc_send_fail);
        AnalyticsTracker.endNoticeSendByNIMTimer(exception.getMessage());
    }
}
