/*
 * Reacts to call events from the AVChat SDK. onEvent delegates to onCallEnded, which, for an event
 * that matches the current chat, finishes the activity's call with false and then disables RTC.
 */
package com.zalravan.audio;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;

class AcquireCallEndObserver implements Observer<AVChatCommonEvent>
{
	/**
	 * 父对象
	 */
	final NimAcquireAudioActivity activity;

	/**
	 * 网络通话结束观察者
	 */
	AcquireCallEndObserver(NimAcquireAudioActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onEvent(AVChatCommonEvent event)
	{
		onCallEnded(event);
	}
	
	/**
	 * 当网络通话结束时触发
	 */
	public void onCallEnded(AVChatCommonEvent event)
	{
		long currentChatId = AVChatManager.getInstance().getCurrentChatId();
		// When the manager reports a current chat id of 0, every event matches.
		if (event.getChatId() == currentChatId || currentChatId == 0) {
			activity.finishCall(false);
			AVChatManager.getInstance().disableRtc();
		}
	}
}
