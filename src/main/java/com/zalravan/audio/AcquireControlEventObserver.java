/*
 * Observes call control events for the acquire-side activity and shows a toast when the control
 * command equals 2. onEvent only forwards to onControlEvent.
 */
package com.zalravan.audio;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.meeu.R;

class AcquireControlEventObserver implements Observer<AVChatControlEvent>
{
	/**
	 * 父对象
	 */
	final NimAcquireAudioActivity activity;

	/**
	 * 网络通话控制事件观察者
	 */
	AcquireControlEventObserver(NimAcquireAudioActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(AVChatControlEvent event)
	{
		onControlEvent(event);
	}

	/**
	 * 当网络通话中出现某种控制事件时触发
	 */
	public void onControlEvent(AVChatControlEvent event)
	{
		// 对方关闭了音频
		if (event.getControlCommand() == 2) {
			// Every other command value is ignored without any feedback.
			ToastUtils.showToastWithDuration(activity, R.string.kc_close_audio, 1);
		}
	}
}
