/*
 * Handles the "go to settings" button of the camera-denied dialog from
 * VideoCallPermissionListener. It opens this app's system settings page through the fragment's
 * context and reports the click to Sensors analytics. It does nothing further toward the call.
 */
package com.ixdarix.knowchat.activity.notice.guardlist;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class GotoSettingsClickListener implements View.OnClickListener {
    final VideoCallPermissionListener permissionListener;

    GotoSettingsClickListener(VideoCallPermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        PermissionUtils.openAppSettings(permissionListener.fragment.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
