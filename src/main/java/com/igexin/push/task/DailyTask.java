/*
 * Singleton that works out how long to wait until the next edge of a daily hour window, turning
 * the scheduler's daily mode on inside the window and off outside it. run only calls schedule, and
 * isDue compares the time since setNextRunTime against the delay that schedule last computed.
 */
package com.igexin.push.task;

import android.app.AlarmManager;

import com.igexin.push.config.Config;
import com.igexin.push.core.PushCore;
import com.igexin.push.util.TimeUtil;
import com.igexin.push.timer.DelayedItem;

import java.util.Calendar;

public class DailyTask implements DelayedItem {

	private long lastTime = 0;
	private long delay = 0;
	private boolean scheduled = false;

	private DailyTask() {
	};

	private static DailyTask instance;

	public static DailyTask getInstance() {
		if (instance == null) {
			instance = new DailyTask();
		}
		return instance;
	}

	@Override
	public void run() {
		schedule();
	}

	public void setNextRunTime(long nextRunTime) {
		lastTime = nextRunTime;
	}

	@Override
	public boolean isDue() {
		return (System.currentTimeMillis() - lastTime) > delay;
	}

	public void schedule() {
		// One hour is the default wait, and it stays in force when windowHours is 0.
		delay = AlarmManager.INTERVAL_HOUR * 1;
		long current = System.currentTimeMillis();

		// 校正定时任务
		if (Config.windowHours != 0) {
			Calendar dailyTime = Calendar.getInstance();
			if (TimeUtil.isInWindow(current)) {
				// The scheduled flag makes sure startDaily and stopDaily are called only when the
				// state actually changes.
				if (!scheduled) {
					scheduled = true;
					PushCore.getInstance().getScheduler().startDaily();
				}
				// hour at which the window ends, wrapped past midnight
				int dailyCount = (Config.windowStartHour + Config.windowHours) > 24 ? (Config.windowStartHour + Config.windowHours - 24)
						: (Config.windowStartHour + Config.windowHours);
				dailyTime.set(Calendar.HOUR_OF_DAY, dailyCount);
				dailyTime.set(Calendar.MINUTE, 0);
				dailyTime.set(Calendar.SECOND, 0);
				// Example: start hour 22 with 4 window hours gives end hour 2. At 23:30, 02:00
				// today is already past, so the target moves to 02:00 tomorrow and the delay is
				// 2.5 hours.
				if (dailyTime.getTimeInMillis() < current) {
					dailyTime.add(Calendar.DATE, 1);
				}
			} else {
				if (scheduled) {
					scheduled = false;
					PushCore.getInstance().getScheduler().stopDaily();
				}
				dailyTime.set(Calendar.HOUR_OF_DAY, Config.windowStartHour);
				dailyTime.set(Calendar.MINUTE, 0);
				dailyTime.set(Calendar.SECOND, 0);
				if (dailyTime.getTimeInMillis() < current) {
					dailyTime.add(Calendar.DATE, 1);
				}
			}
			delay = dailyTime.getTimeInMillis() - current;
		} else {
			if (scheduled) {
				scheduled = false;
				PushCore.getInstance().getScheduler().stopDaily();
			}
		}

		// A windowUntil timestamp later than the computed wake-up stretches the wait to reach it
		// and forces daily mode on.
		if (Config.windowUntil > (current + delay)) {
			delay = Config.windowUntil - current;
			if (!scheduled) {
				scheduled = true;
				PushCore.getInstance().getScheduler().startDaily();
			}
		}
	}

}
