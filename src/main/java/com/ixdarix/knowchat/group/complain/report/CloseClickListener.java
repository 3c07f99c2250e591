/*
 * Handles the back icon on the report type list title: a click finishes the activity that hosts
 * the fragment, then records the click with Sensors Data auto-tracking.
 */
package com.ixdarix.knowchat.group.complain.report;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CloseClickListener implements View.OnClickListener {
    final ReportTypeFragment fragment;

    CloseClickListener(ReportTypeFragment reportTypeFragment) {
        this.fragment = reportTypeFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        this.fragment.getActivity().finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
