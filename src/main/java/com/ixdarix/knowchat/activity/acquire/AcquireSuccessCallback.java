/*
 * Receives the result of a call request for AcquireSuccessActivity. A failure or exception shows a
 * toast and a log line with the code or message, then ends the call through finishCall(true). A
 * success records the chat ID with CallManager and passes it to the activity's upload.
 */
package com.ixdarix.knowchat.activity.acquire;

import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.zalravan.common.CallManager;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.ToastUtils;

class AcquireSuccessCallback implements AVChatCallback {

	final AcquireSuccessActivity activity;

	AcquireSuccessCallback(AcquireSuccessActivity owner) {
		activity = owner;
	}

	@Override
	public void onSuccess(Object o) {
		onChatConnected((AVChatData) o);
	}

	@Override
	public void onException(Throwable throwable) {
		ToastUtils.showToastText(activity.context, "接通异常 : " + throwable.getMessage());
		Logger.info("接通异常 : " + throwable.getMessage());
		activity.finishCall(true);
	}

	@Override
	public void onFailed(int code) {
		ToastUtils.showToastText(activity.context, "接通失败 : " + code);
		Logger.info("接通失败 : " + code);
		activity.finishCall(true);
	}

	/**
	 * Only a positive chat ID is recorded and uploaded. A null payload, or an ID of zero or less,
	 * is logged as a success but otherwise ignored.
	 */
	public void onChatConnected(AVChatData avChatData) {
		Logger.info("拨打成功");
		if (avChatData != null && avChatData.getChatId() > 0) {
			CallManager.getInstance().addChatId(avChatData.getChatId());
			activity.uploadNimId(String.valueOf(avChatData.getChatId()));
		}
	}
}
