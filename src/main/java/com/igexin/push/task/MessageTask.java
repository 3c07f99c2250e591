/*
 * Sends a MSG_TIMEOUT message to PushCore on each run. isDue is true once more than six minutes
 * have passed since the time given to setNextRunTime.
 */
package com.igexin.push.task;

import android.os.Message;

import com.igexin.push.core.MessageCodes;
import com.igexin.push.core.PushCore;
import com.igexin.push.timer.DelayedItem;

public class MessageTask implements DelayedItem {
	private long lastTime = 0;

	public void run() {
		Message msg = Message.obtain();
		msg.what = MessageCodes.MSG_TIMEOUT;
		PushCore.getInstance().sendMessage(msg);
	}

	public void setNextRunTime(long nextRunTime) {
		lastTime = nextRunTime;
	}

	public boolean isDue() {
		return (System.currentTimeMillis() - lastTime) > 6 * 60 * 1000;
	}
}
