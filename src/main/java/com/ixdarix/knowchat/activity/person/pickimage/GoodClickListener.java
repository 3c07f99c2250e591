/*
 * Click handler that sends a "Good" report through PictureBrowseActivity.reportDynamic, the
 * counterpart of the "Bad" handler, and then logs the click with Sensors Data.
 */
package com.ixdarix.knowchat.activity.person.pickimage;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 图片举报功能点击监听器</br>
 *
 */
class GoodClickListener implements View.OnClickListener {
	final PictureBrowseActivity activity;
	
	GoodClickListener(PictureBrowseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		// This literal is the only thing that differs from the "Bad" handler.
		activity.reportDynamic("Good");
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}
}
