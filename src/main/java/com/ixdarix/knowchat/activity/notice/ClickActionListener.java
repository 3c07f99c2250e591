/*
 * Click handler that opens this app's system settings page, using the context of the fragment
 * reached through the AudioPermissionCallback's owner field, then reports the click to the
 * analytics helper.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class ClickActionListener implements View.OnClickListener{
    final AudioPermissionCallback owner;

    ClickActionListener(AudioPermissionCallback owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        PermissionUtils.openAppSettings(owner.owner.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
