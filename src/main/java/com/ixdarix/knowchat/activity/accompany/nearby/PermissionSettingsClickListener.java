/*
 * Opens the app's system settings from the denied-permission dialog built by
 * DialerPermissionCallback, using that callback's fragment context. Then it reports the click to
 * analytics.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class PermissionSettingsClickListener implements View.OnClickListener {

    final DialerPermissionCallback callback;

    PermissionSettingsClickListener(DialerPermissionCallback dialerPermissionCallback) {
        this.callback = dialerPermissionCallback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        PermissionUtils.openAppSettings(callback.fragment.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
