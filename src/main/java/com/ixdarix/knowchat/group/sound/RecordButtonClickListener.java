/*
 * Empty-state record button handler: each click requests the record-audio permission through the
 * fragment's RxPermissions and subscribes a callback that opens recording or offers settings, then
 * reports the click to analytics.
 */
package com.ixdarix.knowchat.group.sound;

import android.Manifest;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * @description 录音图标监听器
 */
class RecordButtonClickListener implements View.OnClickListener {
	final EmptySoundFragment fragment;

	RecordButtonClickListener(EmptySoundFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		fragment.rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(new EmptyRecordPermissionCallback
				(this));
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
