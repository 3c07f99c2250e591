/*
 * Due every thirty minutes after the time given to setNextRunTime. Each run starts an UploadBITask
 * only when Config enables uploads and at least an hour has passed since the last start, so two
 * runs thirty minutes apart yield one upload.
 */
package com.igexin.push.task;

import com.igexin.base.core.net.ThreadPool;
import com.igexin.push.config.Config;
import com.igexin.push.timer.DelayedItem;

public class UploadScheduleTask implements DelayedItem {
	private long lastTime = 0;
	private long lastUploadTime = 0;
	private static final String TASK_ID = "com.igexin.push.do.do.int";

	private void upload() {
		ThreadPool.getInstance().submit(new UploadBITask(this), false, true);
	}

	public void run() {
		if (Config.uploadBIEnabled) {
			if (System.currentTimeMillis() - lastUploadTime >= 60 * 60 * 1000) {
				upload();
				lastUploadTime = System.currentTimeMillis();
			}
		}
	}

	public void setNextRunTime(long nextRunTime) {
		lastTime = nextRunTime;
	}

	public boolean isDue() {
		return (System.currentTimeMillis() - lastTime) > 30 * 60 * 1000;
	}
}
