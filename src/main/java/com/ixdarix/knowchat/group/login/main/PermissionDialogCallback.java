package com.ixdarix.knowchat.group.login.main;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Open button of the login permission prompt: showType 0 asks for storage, 1 for phone state.
 * position is the chosen login, resumed once the permission is granted.
 */
class PermissionDialogCallback implements View.OnClickListener {

    final FastLoginFragment fragment;
    final int showType;
    final int position;

    PermissionDialogCallback(FastLoginFragment fragment, int showType, int position) {
        this.fragment = fragment;
        this.showType = showType;
        this.position = position;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (showType == 0) {
            fragment.requestStoragePermission(position);
        } else {
            fragment.requestPhonePermission(position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
