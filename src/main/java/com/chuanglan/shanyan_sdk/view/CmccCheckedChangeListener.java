/*
 * Reacts to the privacy checkbox changing state. On check it stores a first_launch flag and calls
 * the activity's checked hook; on uncheck it calls the unchecked hook. In both cases it reports
 * event type 2, with 1 or 0, to the optional global event listener.
 */
package com.chuanglan.shanyan_sdk.view;

import android.widget.CompoundButton;

import com.chuanglan.shanyan_sdk.AuthState;
import com.chuanglan.shanyan_sdk.utils.ConfigReader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CmccCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final CmccLoginActivity activity;

    CmccCheckedChangeListener(CmccLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // This writes "1" on every check, not only the first, and an uncheck never clears it,
            // so the flag stays set once the box has ever been ticked.
            ConfigReader.putString(activity.context, "first_launch", "1");
            activity.onPrivacyChecked();
            // eventListener is a static field that may be unset, so it is null-checked before each
            // use.
            if (AuthState.eventListener != null) {
                AuthState.eventListener.onEvent(2, 1, "选中协议复选框");
            }
        } else {
            activity.onPrivacyUnchecked();
            if (AuthState.eventListener != null) {
                AuthState.eventListener.onEvent(2, 0, "取消选中协议复选框");
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
    }
}
