/*
 * Runs the per-second call clock and the per-minute billing, working only on the acquire-side
 * activity's shared fields. Each message with code 65537 shows the elapsed time and bills a minute
 * whenever the second count is a multiple of 60. It then records the charge in the pick record and
 * the coin label, and finally advances the count.
 */
package com.zalravan.audio;

import android.os.Handler;
import android.os.Message;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.utils.DateUtils;
import com.ixdarix.knowchat.utils.NumberUtils;

import java.math.BigDecimal;

class AcquireAudioTickHandler extends Handler
{
	/**
	 * 父对象
	 */
	final NimAcquireAudioActivity activity;

	AcquireAudioTickHandler(NimAcquireAudioActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// Code 65537 must match the code that AcquireTickTask sends.
		if (msg.what == 65537) {
			// Once the call has ended, a tick changes nothing, including the counter.
			if (activity.callEnded) {
				return;
			}
			if (activity.pickerFragment != null) {
				activity.pickerFragment.setCallTime(DateUtils.formatDurationHms(activity.callDuration));
			}

			if (activity.callDuration == 60) {
				AVChatManager.getInstance().stopAudioRecording();
			}
			// 每满一分钟计费一次
			if (activity.callDuration %60 == 0) {
				// Second 0 also passes this test, so minute one is billed on the first tick and
				// retryCount counts the minutes begun.
				activity.retryCount ++;
				// For example, callType 2 and an interval read as 1.5 give 3 per minute, so
				// retryCount 3 yields 9. The product is rounded half-even, so a product of 2.5
				// becomes 2.
				activity.callConsume = activity.retryCount * new BigDecimal(activity.callInfo.callType * NumberUtils.toDouble(activity.callInfo.interval)).setScale(0, BigDecimal.ROUND_HALF_EVEN).intValue();

				if (activity.pickRecord != null) {// 更新记录
					String currentTime = DateUtils.currentTimeFormatted("yyyy-MM-dd HH:mm:ss.SSS");
					if (activity.retryCount == 1) {
						activity.callStatus = currentTime;
					}
					activity.pickRecord.text07 = activity.callStatus;
					activity.pickRecord.text08 = currentTime;
					activity.pickRecord.text09 = String.valueOf(activity.retryCount);
					activity.pickRecord.text10 = String.valueOf(activity.callConsume);
					activity.pickRecord.text12 = currentTime;
					activity.callRecordManager.updateCharge(activity.pickRecord);
				}
				if (activity.callConsume > 0 && activity.pickerFragment != null && !PrefsCache.isInWhiteList()) {
					activity.pickerFragment.setCoin("已收获: " + activity.callConsume + "聊币");
				}
			}
			activity.callDuration ++ ;
		}
	}
}
