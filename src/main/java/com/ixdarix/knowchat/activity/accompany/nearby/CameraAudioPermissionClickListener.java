/*
 * Handles the open button of the camera-and-microphone dialog that startCall shows for non-"PA"
 * calls. It starts the chain at requestCameraPermission, whose callback then asks for the
 * microphone. It then records the click for analytics.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CameraAudioPermissionClickListener implements View.OnClickListener {
    final NearbyPeopleFragment fragment;
    final String callChannel;
    final String callType;

    CameraAudioPermissionClickListener(NearbyPeopleFragment fragment, String callChannel, String callType) {
        this.fragment = fragment;
        this.callChannel = callChannel;
        this.callType = callType;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        this.fragment.requestCameraPermission(this.callChannel, this.callType);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
