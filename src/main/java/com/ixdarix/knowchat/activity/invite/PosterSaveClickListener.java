/*
 * On click, checks through the activity's rxPermissions that both external storage read and write
 * permissions are granted. If they are, it calls CustomerServiceLauncher.startCustomerService;
 * otherwise it asks the activity to show its storage permission dialog.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.CustomerServiceLauncher;

/**
 * 检查存储卡读写权限的点击监听事件
 */
class PosterSaveClickListener implements View.OnClickListener {
    final InviteDetailsActivity activity;

    PosterSaveClickListener(InviteDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // 是否有读写存储卡的权限
        final boolean storagePermission = activity.rxPermissions.isGranted("android.permission.READ_EXTERNAL_STORAGE")
                && activity.rxPermissions.isGranted("android.permission.WRITE_EXTERNAL_STORAGE");
        if (storagePermission) {
            CustomerServiceLauncher.startCustomerService(activity);
        } else {
            // 弹出访问外部存储卡读写的权限请求
            activity.showStoragePermissionDialog();
        }
        // The click is reported to the tracking helper on both branches.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
