/*
 * Click handler for the close panel of the service-ability screen. It dismisses the panel before
 * finishing the activity, so the dialog closes while its activity is still alive, and then reports
 * the click to the Sensors analytics helper.
 */
package com.ixdarix.knowchat.activity.person;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

class ServiceAbilityCloseClickListener implements View.OnClickListener {
    final PersonEditServiceAbilityActivity activity;
    final CommonDialogBuilder panel;

    ServiceAbilityCloseClickListener(PersonEditServiceAbilityActivity activity, CommonDialogBuilder closePanel) {
        this.activity=activity;
        this.panel=closePanel;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        panel.dismiss();
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
