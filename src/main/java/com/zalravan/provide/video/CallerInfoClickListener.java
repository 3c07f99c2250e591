package com.zalravan.provide.video;

import android.view.View;

import com.ixdarix.knowchat.utils.permission.PermissionUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CallerInfoClickListener implements View.OnClickListener {
    final CameraPermissionConsumer owner;

    CallerInfoClickListener(CameraPermissionConsumer owner) {
        this.owner = owner;
    }

    /**
     * The camera was refused: opens this app's system settings, like DialerDefaultActionClickListener.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        PermissionUtils.openAppSettings(owner.dialer.appContext);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
