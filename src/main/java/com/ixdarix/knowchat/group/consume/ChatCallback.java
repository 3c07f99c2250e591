/*
 * Callback for placing the partition call: success schedules a DelayedCheckTask on the activity's
 * main handler 15 seconds later, while a failure code or exception cancels the wait at once.
 */
package com.ixdarix.knowchat.group.consume;

import com.netease.nimlib.sdk.avchat.AVChatCallback;

/**
 * 分区语音
 * 拨打回调
 *
 */
class ChatCallback implements AVChatCallback<Void> {

    final NewConsumeWaitActivity waitActivity;

    ChatCallback(NewConsumeWaitActivity waitActivity) {
        this.waitActivity = waitActivity;
    }

    @Override
    public void onSuccess(Void v) {
        waitActivity.mainHandler.postDelayed(new DelayedCheckTask(this), 15 * 1000L);
    }

    @Override
    public void onFailed(int code) {
        waitActivity.cancelWaiting();
    }

    @Override
    public void onException(Throwable exception) {
        waitActivity.cancelWaiting();
    }
}
