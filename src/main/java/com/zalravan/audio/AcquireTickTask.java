/*
 * Timer task that posts message 65537 to the acquire-side activity's handler, so each scheduled
 * run becomes one tick on that handler's thread.
 */
package com.zalravan.audio;

import java.util.TimerTask;

class AcquireTickTask extends TimerTask
{
	/**
	 * 对象引用
	 * {@link NimAcquireAudioActivity}
	 */
	final NimAcquireAudioActivity activity;

	/**
	 * 通过调度辅助对象{@link NimAcquireAudioActivity}实现一个读秒任务
	 */
	AcquireTickTask(NimAcquireAudioActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run()
	{
		// Catching here stops an exception from escaping run, which would cancel the Timer.
		try {
			activity.handler.sendEmptyMessage(65537);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
