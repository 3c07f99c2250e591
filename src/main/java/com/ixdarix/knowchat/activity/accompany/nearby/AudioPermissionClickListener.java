/*
 * Handles the open button of the microphone permission dialog that startCall shows for "PA" calls
 * when the microphone isn't yet granted. It passes the stored channel and type to
 * requestAudioPermission, whose callback launches the dialer. It then reports the click to the
 * Sensors analytics helper.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class AudioPermissionClickListener implements View.OnClickListener {
    final NearbyPeopleFragment fragment;
    final String callChannel;
    final String callType;

    AudioPermissionClickListener(NearbyPeopleFragment fragment, String callChannel, String callType) {
        this.fragment = fragment;
        this.callChannel = callChannel;
        this.callType = callType;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        this.fragment.requestAudioPermission(this.callChannel, this.callType);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
