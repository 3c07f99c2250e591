/*
 * Click handler for the button of the "declined privacy policy" dialog. It builds and shows the
 * user agreement dialog again, then reports the click to SensorsData auto-tracking.
 */
package com.ixdarix.knowchat.common.manager;

import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 点击不同意对话框的确定按钮
 */

final class DismissDialogClickListener implements View.OnClickListener {

    final Context context;

    DismissDialogClickListener(Context context) {
        this.context = context;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A new agreement dialog is created and shown right away from the stored context on each
        // click.
        DialogFactory.createUserDealDialog(context).show();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
