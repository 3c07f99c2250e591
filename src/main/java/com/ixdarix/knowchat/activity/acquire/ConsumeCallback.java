/*
 * Waits on the outcome of a call request. Success schedules DelayedDismissTask on the main handler
 * to end the call 15 seconds later; a failure code or an exception cancels the call at once.
 */
package com.ixdarix.knowchat.activity.acquire;

import com.netease.nimlib.sdk.avchat.AVChatCallback;

/**
 * 通话请求回调
 */
class ConsumeCallback implements AVChatCallback<Void> {

	final ConsumeLoadingActivity activity;

	ConsumeCallback(ConsumeLoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Void aVoid) {
		// 延迟15秒后结束通话
		activity.mainHandler.postDelayed(new DelayedDismissTask(this), 15_000);
	}

	@Override
	public void onFailed(int code) {
		activity.cancelCall();
	}

	@Override
	public void onException(Throwable exception) {
		activity.cancelCall();
	}
}
