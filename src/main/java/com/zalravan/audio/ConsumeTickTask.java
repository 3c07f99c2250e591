/*
 * Timer task that posts message 65537 to the consume-side activity's uiHandler, so each scheduled
 * run becomes one tick on that handler's thread.
 */
package com.zalravan.audio;

import java.util.TimerTask;

class ConsumeTickTask extends TimerTask
{
	/**
	 * 对象引用
	 * {@link NimConsumeAudioActivity}
	 */
	final NimConsumeAudioActivity activity;
	
	/**
	 * 实现读秒任务
	 */
	ConsumeTickTask(NimConsumeAudioActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		// The catch stops an exception from escaping run and cancelling the Timer.
		try {
			activity.uiHandler.sendEmptyMessage(65537);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
