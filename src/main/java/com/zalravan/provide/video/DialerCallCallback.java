/*
 * Receives the result of starting a call on the dialer screen and either records the connection or
 * closes the screen. On success it logs the call id and callAccess as a dialer-side connection. A
 * failure with code -1 passes the same AVChatData back to the activity's acceptCallDelayed. Any
 * other failure code, or an exception, sets a failure tip, reports DialTermination, shows a toast
 * and finishes the activity.
 */
package com.zalravan.provide.video;

import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 *    拨打初始化,事件回调。
 */
class DialerCallCallback implements AVChatCallback<Void> {
    final NimVideoDialerActivity activity;
    /**
     * Kept only so that a code -1 failure can pass this same call data back to acceptCallDelayed.
     */
    final AVChatData data;

    DialerCallCallback(NimVideoDialerActivity activity, AVChatData data) {
        this.activity = activity;
        this.data = data;
    }

    /**
     *    拨打初始化,事件回调。
     *
     * @param v v
     */
    @Override
    public void onSuccess(Void v) {
        handleCallSuccess(v);
    }

    public void handleCallSuccess(Void v) {
        // 记录拨打方接通
        AnalyticsTracker.trackSuccessConnection(activity.callId ,"拨打方", activity.callAccess);
    }

    @Override
    public void onFailed(int code) {

        if (code == -1) {
            activity.acceptCallDelayed ( data );
        }else {
            activity.setDefaultTip("云信接听失败_" + code);
            activity.reportCallStatus("DialTermination");

            ToastUtils.showToastText(activity, "通话建立失败:" + code);    // 错误代码
            activity.finish();        //通话失败
        }
    }

    @Override
    public void onException(Throwable exception) {

        if ( exception .getMessage() != null ){
            activity.setDefaultTip("云信接听失败_" + exception.getMessage());
        }else{
            activity.setDefaultTip("云信接听失败");
        }
        activity.reportCallStatus("DialTermination");

        ToastUtils.showToastText(activity, "通话建立失败:" + exception.getMessage());
        activity.finish();        //通话失败
    }
}
