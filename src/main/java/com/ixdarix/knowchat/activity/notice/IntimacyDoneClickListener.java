/*
 * Button listener that opens the system settings page for this app, using the fragment context
 * held by its IntimacyPermissionCallback owner, then reports the click to the tracking helper.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

/**
 * 功能：点击后打开应用设置页
 */
class IntimacyDoneClickListener implements View.OnClickListener {

    /**
     * 持有者
     */
    final IntimacyPermissionCallback holder;

    /**
     * 构造器
     * @param holder 持有者
     */
    IntimacyDoneClickListener(IntimacyPermissionCallback holder) {
        this.holder = holder;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the settings page opens; no permission request or call is made from here.
        PermissionUtils.openAppSettings(holder.fragment.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
