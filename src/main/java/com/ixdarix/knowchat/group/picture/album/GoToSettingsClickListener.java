/*
 * Handles the settings button of the camera permission dialog. It opens this app's settings screen
 * through the activity of the callback's fragment, then records the click for analytics.
 */
package com.ixdarix.knowchat.group.picture.album;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

/**
 * 转到设置窗口的点击事件监听
 */
class GoToSettingsClickListener implements View.OnClickListener {

    final CameraPermissionCallback callback;

    GoToSettingsClickListener(CameraPermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The fragment is reached through the callback, so it must still be attached to an
        // activity when the button is tapped.
        PermissionUtils.openAppSettings(callback.fragment.getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
