/*
 * Cancel button listener for the camera permission dialog. Its only action is recording the click
 * for analytics, so the photo is not taken.
 */
package com.ixdarix.knowchat.group.picture.album;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 权限取消的点击事件监听
 */
class PermissionCancelClickListener implements View.OnClickListener {

    final CameraPermissionCallback callback;

    PermissionCancelClickListener(CameraPermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
