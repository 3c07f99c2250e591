/*
 * Handles the single button of the dialog that CallPermissionListener shows when permission is
 * denied. It opens this app's system settings page through the fragment's context, then reports
 * the click to Sensors analytics.
 */
package com.ixdarix.knowchat.activity.notice.guardlist;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class CallGotoSettingsClickListener implements View.OnClickListener {
    final CallPermissionListener handler;

    CallGotoSettingsClickListener(CallPermissionListener handler) {
        this.handler = handler;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        PermissionUtils.openAppSettings(handler.fragment.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
