/*
 * Click handler for the record button: it opens the short-video recording screen from the host
 * fragment's activity, then reports the click to the Sensors Data SDK.
 */
package com.ixdarix.knowchat.activity.accompany;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.accompany.svideo.record.SVideoRecordActivity;

class RecordClickListener implements View.OnClickListener {
    private final SVideoFragment fragment;

    RecordClickListener(SVideoFragment SVideoFragment) {
        this.fragment = SVideoFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SVideoRecordActivity.start(fragment.getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
