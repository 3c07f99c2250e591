/*
 * Click handler holding a ConsumeCallManager and a CommonDialogBuilder dialog; a click dismisses
 * the dialog it was given, then reports the click to the Sensors Data tracker.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

class PermissionDialogClickListener implements View.OnClickListener {

    final ConsumeCallManager fragment;
    final
    CommonDialogBuilder onClickListener;

    PermissionDialogClickListener(ConsumeCallManager manager, CommonDialogBuilder dialog) {
        this.fragment = manager;
        this.onClickListener = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        onClickListener.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
