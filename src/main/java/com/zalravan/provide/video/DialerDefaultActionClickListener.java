/*
 * Click handler for a record-permission prompt that opens the app's system settings page using the
 * owning consumer's activity context, then logs the click for analytics.
 */
package com.zalravan.provide.video;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class DialerDefaultActionClickListener implements View.OnClickListener {
    final RecordPermissionConsumer owner;

    DialerDefaultActionClickListener(RecordPermissionConsumer restartFlag) {
        this.owner = restartFlag;
    }

    /**
     *   打开系统权限设置。
     * @param v v
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Settings open before tracking, so if openAppSettings throws, the click is not recorded.
        PermissionUtils.openAppSettings( owner.activity.appContext );
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }
}
