/*
 * Click handler that sends a "Bad" report through PictureBrowseActivity.reportDynamic and then
 * records the click with the Sensors Data tracker.
 */
package com.ixdarix.knowchat.activity.person.pickimage;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 图片举报功能点击监听器</br>
 *
 */
class BadClickListener implements View.OnClickListener {
	final PictureBrowseActivity activity;
	
	BadClickListener(PictureBrowseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		// The report runs before tracking, so if it throws, the click is not recorded.
		activity.reportDynamic("Bad");
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}
}
