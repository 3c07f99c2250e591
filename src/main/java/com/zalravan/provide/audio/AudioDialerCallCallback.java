package com.zalravan.provide.audio;

import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * Outcome of the first accept of the picker's call. Code -1 tries once more through
 * acceptCallDelayed with the same data; any other failure is handled like AvChatDialCallback.
 */
class AudioDialerCallCallback implements AVChatCallback<Void> {
    final NimAudioDialerActivity activity;
    final AVChatData data;

    AudioDialerCallCallback(NimAudioDialerActivity activity, AVChatData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onSuccess(Void v) {
        AnalyticsTracker.trackSuccessConnection(activity.callId, "拨打方", activity.callAccess);
    }

    @Override
    public void onFailed(int code) {
        if (code == -1) {
            activity.acceptCallDelayed(data);
        } else {
            activity.setEndReason("云信接听失败_" + code);
            activity.sendCallStatus("DialTermination");
            ToastUtils.showToastText(activity, "通话建立失败:" + code);
            activity.finish();
        }
    }

    @Override
    public void onException(Throwable exception) {
        if (exception.getMessage() != null) {
            activity.setEndReason("云信接听失败_" + exception.getMessage());
        } else {
            activity.setEndReason("云信接听失败");
        }
        activity.sendCallStatus("DialTermination");
        ToastUtils.showToastText(activity, "通话建立失败:" + exception.getMessage());
        activity.finish();
    }
}
