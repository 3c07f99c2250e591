/*
 * Periodic task that starts alarms, the keep and push services, cron tasks and upload tasks, in
 * that order, each time it runs. isDue reports it due once more than an hour has passed since the
 * time last passed to setNextRunTime.
 */
package com.igexin.push.task;

import com.igexin.base.util.log.Logger;
import com.igexin.push.core.ServiceManager;
import com.igexin.push.core.command.ActionManager;
import com.igexin.push.timer.DelayedItem;

public class CronKeepTask implements DelayedItem {

	private long lastTime = 0;
	public static final String TASK_ID = "com.igexin.push.do.do.if";

	public void run() {
		Logger.info("start cron-keep task");
		ActionManager.getInstance().startAlarms();
		ServiceManager.getInstance().startKeepService();
		ServiceManager.getInstance().startPushService();
		ActionManager.getInstance().startCronTasks();
		ActionManager.getInstance().startUploadTasks();
	}

	public void setNextRunTime(long nextRunTime) {
		lastTime = nextRunTime;
	}

	@Override
	public boolean isDue() {
		return (System.currentTimeMillis() - lastTime) > 60 * 60 * 1000;
	}
}
