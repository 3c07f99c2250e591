/*
 * Handles the "continue call" button of the camera-denied dialog from VideoCallPermissionListener.
 * It skips the camera and moves on to the fragment's audio permission request, using the same
 * platform and call type. The click is then reported to Sensors analytics.
 */
package com.ixdarix.knowchat.activity.notice.guardlist;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ContinueCallClickListener implements View.OnClickListener {
    final VideoCallPermissionListener permissionListener;

    ContinueCallClickListener(VideoCallPermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        permissionListener.fragment.requestAudioPermission(permissionListener.platform, permissionListener.callType);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
