/*
 * Handles the continue button of the camera-denied dialog by going on to the microphone permission
 * request with the same target and call type, so the call goes ahead without camera access; the
 * click is then reported to the analytics helper.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 摄像头权限选择继续通话点击事件
 */
class ContinueCallClickListener implements View.OnClickListener {

    final CameraPermissionCallback permissionCallback;

    ContinueCallClickListener(CameraPermissionCallback callback) {
        this.permissionCallback = callback;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        permissionCallback.activity.requestRecordAudioPermission(permissionCallback.targetMemberId, permissionCallback.callType);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
