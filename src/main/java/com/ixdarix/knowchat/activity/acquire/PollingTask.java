/*
 * Counts polling ticks while the activity waits for a call to be picked up.
 */
package com.ixdarix.knowchat.activity.acquire;

/**
 * 轮询超时的计算任务
 */
class PollingTask implements Runnable {

	final ConsumeLoadingActivity activity;

	PollingTask(ConsumeLoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.grabTime++;
		// The finish step runs only when grabTime equals level exactly; with a level of 30, it
		// runs on the 30th tick.
		if (activity.grabTime == activity.callInfo.level) {
			activity.runOnUiThread(new FinishLoadingTask(this));
		}
		// The status tip is refreshed on every tick, including the last one.
		activity.runOnUiThread(new UpdateStatusTextTask(this));
	}
}
