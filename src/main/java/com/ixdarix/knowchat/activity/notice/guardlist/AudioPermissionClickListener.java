/*
 * Handles the open button of the audio permission explanation dialog. A tap asks the fragment to
 * request microphone access, passing the platform and call type captured at construction, and then
 * reports the click to SensorsData analytics.
 */
package com.ixdarix.knowchat.activity.notice.guardlist;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class AudioPermissionClickListener implements View.OnClickListener {

    final GuardListPageFragment fragment;
    final String selectedPlatform, callType;

    AudioPermissionClickListener(GuardListPageFragment fragment, String selectedPlatform, String callType) {
        this.fragment = fragment;
        this.selectedPlatform = selectedPlatform;
        this.callType = callType;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.requestAudioPermission(selectedPlatform, callType);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
