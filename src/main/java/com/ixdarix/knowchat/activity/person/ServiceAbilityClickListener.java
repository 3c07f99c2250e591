/*
 * Button listener for a dialog on the service ability screen. It dismisses the dialog builder
 * passed to it, then reports the click to the auto-track helper, so the dialog closes before
 * tracking runs.
 */
package com.ixdarix.knowchat.activity.person;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

/**
 * 《服务能力说明》弹窗按钮点击监听
 *
 */
class ServiceAbilityClickListener implements View.OnClickListener {
    final PersonEditServiceAbilityActivity activity;
    final CommonDialogBuilder dialog;
    ServiceAbilityClickListener(PersonEditServiceAbilityActivity activity,CommonDialogBuilder dialog){
        this.activity=activity;
        this.dialog=dialog;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
