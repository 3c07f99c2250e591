/*
 * Positive-button handler of the record guide dialog: it asks the sound fragment held by the
 * pop-query callback to request the record-audio permission, then reports the click to analytics.
 */
package com.ixdarix.knowchat.group.sound;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * @description 引导添加点击事件
 */
class GuideAddClickListener implements View.OnClickListener {
	final SoundPopQueryCallback callback;

	GuideAddClickListener(SoundPopQueryCallback callback) {
		this.callback = callback;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		callback.fragment.requestRecordPermission();
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
