/*
 * Click handler for a PictureBrowseActivity dialog button that closes the given
 * CommonDialogBuilder and then reports the click to Sensors Data.
 */
package com.ixdarix.knowchat.activity.person.pickimage;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

/**
 * 自定义消息框菜单点监听器</br>
 *
 */
class DialogDismissListener implements View.OnClickListener {
	final PictureBrowseActivity activity;
	final CommonDialogBuilder dialog;
	
	DialogDismissListener(PictureBrowseActivity activity, CommonDialogBuilder dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		// The dialog is dismissed first, so it is already closed if tracking fails.
		dialog.dismiss();
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}
}
