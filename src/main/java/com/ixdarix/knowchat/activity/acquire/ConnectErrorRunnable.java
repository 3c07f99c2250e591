/*
 * Posted to the main handler when a connect-error notice matches the current call. It shows a
 * retry toast and cancels the grab.
 */
package com.ixdarix.knowchat.activity.acquire;

import com.ixdarix.knowchat.utils.ToastUtils;

class ConnectErrorRunnable implements Runnable {

	final ConsumeLoadingActivity activity;

	ConnectErrorRunnable(ConsumeLoadingActivity owner) {
		activity = owner;
	}

	@Override
	public void run() {
		ToastUtils.showToastText(activity, "通话建立异常，请重试！");
		activity.cancelCall();
	}
}
