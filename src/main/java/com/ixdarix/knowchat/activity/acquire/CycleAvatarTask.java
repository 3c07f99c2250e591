/*
 * Advances the waiting-screen counters on each run and posts the view update to the main handler.
 */
package com.ixdarix.knowchat.activity.acquire;

/**
 * 更新正在接单中头像计算任务
 */
class CycleAvatarTask implements Runnable {
	final ConsumeLoadingActivity activity;

	CycleAvatarTask(ConsumeLoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.pollCount++;
		activity.timerSeconds++;
		// Wraps the index: with three pickers, pollCount goes 2, then 3, then resets to 0.
		if (activity.pollCount >= activity.pickerList.size()) {
			activity.pollCount = 0;
		}
		activity.mainHandler.post(new AvatarLoadTask(this));
	}
}
