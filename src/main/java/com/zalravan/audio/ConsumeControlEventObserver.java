/*
 * Observes call control events for the consume-side activity and shows a toast through the
 * activity's context when the control command equals 2. onEvent only forwards to
 * handleControlEvent.
 */
package com.zalravan.audio;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.meeu.R;

class ConsumeControlEventObserver implements Observer<AVChatControlEvent>
{
	/**
	 * 父对象
	 */
	final NimConsumeAudioActivity activity;
	
	/**
	 * 构造注入对象引用
	 */
	ConsumeControlEventObserver(NimConsumeAudioActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onEvent(AVChatControlEvent event)
	{
		handleControlEvent(event);
	}
	
	/**
	 * 当网络通话中出现某种控制事件时触发
	 */
	public void handleControlEvent(AVChatControlEvent event)
	{
		// 对方关闭了音频
		if (event.getControlCommand() == 2) {
			// Unlike the acquire side, this toast uses the plain showToast call and passes no
			// duration.
			ToastUtils.showToast(activity.context, R.string.kc_close_audio);
		}
	}
}
