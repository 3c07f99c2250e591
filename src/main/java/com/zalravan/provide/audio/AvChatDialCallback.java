/*
 * Receives the outcome of placing a call through the call SDK for the dialer activity. Success
 * only records an analytics event with the call id and access channel. A failure or exception
 * records an end reason, reports "DialTermination", shows a toast with the error and finishes the
 * activity.
 */
package com.zalravan.provide.audio;

import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.utils.ToastUtils;

class AvChatDialCallback implements AVChatCallback<Void>{
    final NimAudioDialerActivity activity;

    AvChatDialCallback(NimAudioDialerActivity activity){
        this.activity=activity;
    }

    @Override
    public void onSuccess(Void v) {
        notifyDialed(v);
    }

    public void notifyDialed(Void v) {
        AnalyticsTracker.trackSuccessConnection(activity.callId, "拨打方", activity.callAccess);
    }

    @Override
    public void onFailed(int error) {
        // The numeric error code is appended to the end reason after an underscore, e.g. error 408
        // ends the reason with "_408".
        activity.setEndReason("云信接听失败_"+error);
        activity.sendCallStatus("DialTermination");
        ToastUtils.showToastText(activity, "通话建立失败:"+error);
        activity.finish();
    }

    @Override
    public void onException(Throwable exception) {
        // With a null message the reason gets no suffix, but the toast still concatenates the
        // message as Java renders null.
        if(exception.getMessage()!=null){
            activity.setEndReason("云信接听失败_"+exception.getMessage());
        }else {
            activity.setEndReason("云信接听失败");
        }
        activity.sendCallStatus("DialTermination");
        ToastUtils.showToastText(activity, "通话建立失败:"+exception.getMessage());
        activity.finish();
    }
}
