/*
 * Open-button listener of the camera-and-audio explanation dialog. A tap starts the runtime
 * permission chain for the chosen member with the camera request, then the click is reported to
 * Sensors analytics.
 */
package com.ixdarix.knowchat.group.mine.goddess;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;


class CameraPermissionClickListener implements View.OnClickListener {

    final FreeGoddessFragment fragment;
    /**
     * The member to call once the permissions are settled.
     */
    final FreeGoddessMembers members;

    CameraPermissionClickListener(FreeGoddessFragment fragment,
                                  FreeGoddessMembers members) {
        this.fragment = fragment;
        this.members = members;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        fragment.requestCameraPermission(members);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
