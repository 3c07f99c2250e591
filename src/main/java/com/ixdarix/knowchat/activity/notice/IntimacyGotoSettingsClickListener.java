/*
 * Single button of the denial dialog shown by IntimacyAudioPermissionCallback. It opens this app's
 * system settings page from the owner's fragment context, then reports the click to the tracking
 * helper.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

/**
 * 功能：权限被拒弹窗中去设置按钮的点击回调
 */
class IntimacyGotoSettingsClickListener implements View.OnClickListener {

    /**
     * 持有者
     */
    final IntimacyAudioPermissionCallback parent;

    /**
     * 构造器
     * @param parent 持有者
     */
    IntimacyGotoSettingsClickListener(IntimacyAudioPermissionCallback parent) {
        this.parent = parent;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // No call is started from here.
        PermissionUtils.openAppSettings(parent.fragment.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
