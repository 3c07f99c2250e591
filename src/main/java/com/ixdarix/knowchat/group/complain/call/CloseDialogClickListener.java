/*
 * Button handler for the report-forbidden dialog of the call complaint fragment. It dismisses that
 * dialog, finishes the fragment's activity, and then records the click with the Sensors Data
 * helper. Each dialog gets its own instance, built with that dialog's builder.
 */
package com.ixdarix.knowchat.group.complain.call;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

class CloseDialogClickListener implements View.OnClickListener {
    final CallComplainFragment fragment;
    final CommonDialogBuilder dialogBuilder;

    CloseDialogClickListener(CallComplainFragment fragment, CommonDialogBuilder dialogBuilder) {
        this.fragment = fragment;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        dialogBuilder.dismiss();
        fragment.getActivity().finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
