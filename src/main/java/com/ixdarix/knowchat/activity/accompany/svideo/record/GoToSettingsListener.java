/*
 * Click handler that sends the user to this app's system settings page, using the context held by
 * the callback's owner, then logs the tap with the analytics helper.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class GoToSettingsListener implements View.OnClickListener {
    final StoragePermissionCallback callback;

    GoToSettingsListener(StoragePermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        PermissionUtils.openAppSettings(callback.owner.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
