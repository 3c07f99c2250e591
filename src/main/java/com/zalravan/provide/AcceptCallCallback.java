/*
 * Handles the outcome of an AVChat request. On success it records the chat id and asks the
 * activity to pick up the call. On failure or an exception it ends the call, using the error code
 * or message as the reason.
 */
package com.zalravan.provide;

import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.zalravan.common.CallManager;

class AcceptCallCallback implements AVChatCallback<AVChatData> {
    final NimIncomingReceivedActivity activity;

    AcceptCallCallback(NimIncomingReceivedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AVChatData aVChatData) {
        handleAvChatData(aVChatData);
    }

    public void handleAvChatData( AVChatData aVChatData) {
        // A null result or a non-positive chat id skips the bookkeeping, but requestPickCall still
        // runs.
        if (aVChatData != null && aVChatData.getChatId() > 0) {
             activity.callDuration = aVChatData.getChatId();
            CallManager.getInstance().addChatId( activity.callDuration);
        }
         activity.requestPickCall();
    }

    @Override
    public void onFailed(int i) {
         activity.endCallWithReason(String.valueOf(i));
    }

    @Override
    public void onException(Throwable th) {
         // A null exception message becomes the text "null" through String.valueOf.
         activity.endCallWithReason(String.valueOf(th.getMessage()));
    }
}
