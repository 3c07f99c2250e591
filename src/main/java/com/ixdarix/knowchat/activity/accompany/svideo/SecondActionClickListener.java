/*
 * Click handler that starts the permission flow at the camera step with its two stored strings,
 * unlike FirstActionClickListener, which goes straight to audio. It then reports the click to the
 * analytics tracker.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SecondActionClickListener implements View.OnClickListener {

    final SVideoPlayFragment fragment;

    final String firstArg;
    final String secondArg;

    SecondActionClickListener(SVideoPlayFragment fragment, String firstArg, String secondArg){
        this.fragment = fragment;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }
    /**
     * 申请录制视频权限
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.requestCameraPermission(firstArg,secondArg);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
