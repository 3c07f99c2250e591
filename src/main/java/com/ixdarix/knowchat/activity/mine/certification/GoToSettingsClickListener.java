/*
 * Click handler for the lone button of the dialog that UploadPicCameraPermissionConsumer shows
 * when camera permission is denied.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

/**
 * 没有相机权限对话框 去设置监听器
 */
class GoToSettingsClickListener implements View.OnClickListener {

    final UploadPicCameraPermissionConsumer parent;

    GoToSettingsClickListener(UploadPicCameraPermissionConsumer fragment) {
        this.parent = fragment;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // The context is reached through the consumer's upload activity, then the click is
        // reported to the analytics helper.
        PermissionUtils.openAppSettings(parent.activity.context);

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
