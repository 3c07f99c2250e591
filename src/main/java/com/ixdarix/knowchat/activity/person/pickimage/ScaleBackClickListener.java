/*
 * Click handler for a ScaleView that leaves the picture browser the same way the system back key
 * would, by calling onBackPressed on the ScaleView's activity, and then tracks the click.
 */
package com.ixdarix.knowchat.activity.person.pickimage;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 视图关闭响应点击监听器</br>
 *
 */
class ScaleBackClickListener implements View.OnClickListener {
	final PictureBrowseActivity.ScaleView scaleView;

	ScaleBackClickListener(PictureBrowseActivity.ScaleView scaleView) {
		this.scaleView = scaleView;
	}
	
	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		scaleView.activity.onBackPressed();
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}
}
