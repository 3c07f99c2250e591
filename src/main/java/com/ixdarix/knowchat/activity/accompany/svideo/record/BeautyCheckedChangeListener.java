/*
 * Checkbox listener that turns the recorder's beauty effect on or off to match the activity's
 * beauty checkbox, then reports the change to the analytics helper.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.widget.CompoundButton;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class BeautyCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    private final SVideoRecordActivity outer;

    BeautyCheckedChangeListener(SVideoRecordActivity activity){
        outer = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Changes from any other compound button do not reach the recorder, but they are still
        // tracked below.
        if (buttonView == outer.beautyCheckBox) {
            outer.recorder.setBeautyStatus(isChecked);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }
}
