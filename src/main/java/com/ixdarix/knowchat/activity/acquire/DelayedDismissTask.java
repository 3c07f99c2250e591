/*
 * Ends the call fifteen seconds after a successful request, releasing the audio session before
 * cancelling the call.
 */
package com.ixdarix.knowchat.activity.acquire;

/**
 * 延迟取消通话任务
 */
class DelayedDismissTask implements Runnable {
	final ConsumeCallback owner;

	DelayedDismissTask(ConsumeCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.releaseAudioSession();
		owner.activity.cancelCall();
	}
}
