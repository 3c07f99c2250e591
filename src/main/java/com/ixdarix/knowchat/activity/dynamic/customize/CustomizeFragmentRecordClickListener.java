/*
 * Click handler for the settings button in the fragment's record-permission-denied dialog. It
 * opens the app's system settings through the context of the fragment held by the parent callback,
 * then reports the click to the analytics helper.
 */
package com.ixdarix.knowchat.activity.dynamic.customize;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class CustomizeFragmentRecordClickListener implements View.OnClickListener {
    final CustomizeFragmentPermissionCallback parent;

    CustomizeFragmentRecordClickListener(CustomizeFragmentPermissionCallback parent) {
        this.parent = parent;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The path to the fragment goes through parent.fragment, so this listener only works while
        // that callback's fragment still has a context.
        PermissionUtils.openAppSettings(parent.fragment.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
