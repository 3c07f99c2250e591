/*
 * On tap, opens the app's system settings page using the context of the fragment held by the
 * CameraPermissionCallback, then reports the click to the analytics helper.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

/**
 * com.ixdarix.knowchat.activity.provide.ContentActionClickListener
 * <br/>打开应用设置页监听
 */
class ContentActionClickListener implements View.OnClickListener {
    final CameraPermissionCallback item;
    ContentActionClickListener(CameraPermissionCallback item) {
        this.item = item;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The context is read through the callback at click time, not captured when the listener
        // is built.
        PermissionUtils.openAppSettings(item.fragment.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
