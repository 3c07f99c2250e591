/*
 * Starts the short video recorder from the empty prompt only when the fragment reports recording
 * permission, meaning the viewer owns the page and the cached flag is set; the click is tracked in
 * every case.
 */
package com.ixdarix.knowchat.group.person.fragment;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.accompany.svideo.record.SVideoRecordActivity;

class PersonVideoRecordClickListener implements View.OnClickListener {
    final PersonVideoFragment fragment;

    PersonVideoRecordClickListener(PersonVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Checked here as well because onActivityReady attaches this listener whether or not the
        // prompt is shown.
        if (fragment.hasVideoPermission()) {
            //小视频录制
            fragment.startActivity(new Intent(fragment.getActivity(), SVideoRecordActivity.class));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
