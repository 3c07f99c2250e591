/*
 * Click handler that dismisses the CommonDialogBuilder panel it was built with, then reports the
 * click to the Sensors analytics helper.
 */
package com.ixdarix.knowchat.activity.person;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

class PersonInfoHidePanelClickListener implements View.OnClickListener {

    final PersonInfoEditActivity activity;
    /**
     * Panel given at construction; every click dismisses this same instance.
     */
    final CommonDialogBuilder panel;

    PersonInfoHidePanelClickListener(PersonInfoEditActivity activity, CommonDialogBuilder hidePanel) {
        this.activity = activity;
        this.panel = hidePanel;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        panel.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
