/*
 * Runs on the UI thread when polling reaches its limit. It stops the scheduler, halts any running
 * ripple and reveals the picture ring, then shows the no-answer dialog and reports the timeout.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.view.View;

/**
 * 轮询超时的无人应答计算任务
 */
class FinishLoadingTask implements Runnable {

	final PollingTask owner;

	FinishLoadingTask(PollingTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.scheduler.shutdown();
		if (owner.activity.rippleBackground.isRunning()) {
			owner.activity.rippleBackground.stopRipple();
			owner.activity.picRingView.setVisibility(View.VISIBLE);
		}
		owner.activity.showNoBodyAcquireDialog();
		// The call is reported as timed out with callInfo and a null callback.
		owner.activity.callManager.timeOutConsume(owner.activity.callInfo, null);
	}
}
