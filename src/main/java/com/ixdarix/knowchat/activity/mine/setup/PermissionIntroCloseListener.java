/*
 * Closes the permission intro screen by finishing PermissionIntroActivity when the bound view is
 * clicked, then records the click with the analytics auto-track helper.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PermissionIntroCloseListener implements View.OnClickListener {
    final PermissionIntroActivity activity;

    PermissionIntroCloseListener(PermissionIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
