/*
 * Reacts when the protocol checkbox of ShanYanOneKeyActivity changes: it tells the activity,
 * reports event 2 with value 1 (checked) or 0 (unchecked) to AuthState's listener, then tracks the
 * change.
 */
package com.chuanglan.shanyan_sdk.view;

import android.widget.CompoundButton;

import com.chuanglan.shanyan_sdk.AuthState;
import com.chuanglan.shanyan_sdk.utils.ConfigReader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ProtocolCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final ShanYanOneKeyActivity activity;

    ProtocolCheckedListener(ShanYanOneKeyActivity activity) {
        this.activity = activity;
    }

	@Override
	@SensorsDataInstrumented
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		if (isChecked) {
			// The "first_launch" flag is written only on check; unchecking does not clear it.
			ConfigReader.putString(activity.context, "first_launch", "1");
			activity.onProtocolChecked();
			// The shared listener may be unset, so events go out only when it exists.
			if (AuthState.eventListener!=null)
			AuthState.eventListener.onEvent(2, 1, "选中协议复选框");

		} else {
			activity.onProtocolUnchecked();
			if (AuthState.eventListener!=null)
			AuthState.eventListener.onEvent(2, 0, "取消选中协议复选框");
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
	}
}
