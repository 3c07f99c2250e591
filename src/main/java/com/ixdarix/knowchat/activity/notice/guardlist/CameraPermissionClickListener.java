/*
 * Handles the open button of the camera-and-microphone explanation dialog. A tap asks the fragment
 * to request the camera permission, passing the platform and call type captured at construction,
 * and then reports the click to SensorsData analytics.
 */
package com.ixdarix.knowchat.activity.notice.guardlist;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CameraPermissionClickListener implements View.OnClickListener {

    final GuardListPageFragment fragment;

    final String selectedPlatform, callType;

    CameraPermissionClickListener(GuardListPageFragment fragment, String selectedPlatform, String callType) {
        this.fragment = fragment;
        this.selectedPlatform = selectedPlatform;
        this.callType = callType;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.requestCameraPermission(selectedPlatform, callType);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
