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
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int select_method_event;
        int i;
        String str;
        // Ticking stores first_launch as "1" before the activity reacts. Unticking never clears
        // it, so once set it stays "1".
        if (z) {
            select_method_event = 2;
            i = 1;
            ConfigReader.putString(activity.context, "first_launch", "1");
            activity.onPrivacyChecked();
            if (AuthState.eventListener != null) {
                str = "选中协议复选框";
                // Event type 2 carries 1 for ticked and 0 for unticked.
                AuthState.eventListener.onEvent(select_method_event, i, str);
            }
        } else {
            select_method_event = 2;
            i = 0;

            activity.onPrivacyUnchecked();
            if (AuthState.eventListener != null) {
                str = "取消选中协议复选框";
                AuthState.eventListener.onEvent(select_method_event, i, str);
            }
        }
        // Both states are tracked as a click on the checkbox.
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
    }
}
