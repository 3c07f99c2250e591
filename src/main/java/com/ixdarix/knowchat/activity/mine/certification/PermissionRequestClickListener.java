/*
 * Open-button handler for WaitFragment's storage rationale dialog: it calls
 * requestStoragePermission, whose result reaches StoragePermissionConsumer, then records the click
 * for analytics.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 权限申请控件监听器
 *
 */
class PermissionRequestClickListener implements View.OnClickListener {
    final WaitFragment fragment;

    PermissionRequestClickListener(WaitFragment fragment) {
        this.fragment = fragment;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        fragment.requestStoragePermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
