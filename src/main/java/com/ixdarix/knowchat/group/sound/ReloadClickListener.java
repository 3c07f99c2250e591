/*
 * Retry button handler of the empty state: it asks the parent sound fragment to load the list
 * again and reports the click to analytics.
 */
package com.ixdarix.knowchat.group.sound;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * @description 重新加载按钮监听器
 */
class ReloadClickListener implements View.OnClickListener {
	final EmptySoundFragment fragment;

	ReloadClickListener(EmptySoundFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		((SoundFragment) fragment.getParentFragment()).loadSounds();
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
