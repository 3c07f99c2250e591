/*
 * Opens the audit-reason screen for the member shown on the home fragment, then reports the click
 * to the Sensors analytics helper.
 */
package com.ixdarix.knowchat.group.person.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.person.audit.PersonHomeAuditReasonActivity;

class PersonAuditReasonClickListener implements View.OnClickListener {
    final PersonHomeFragment fragment;

    PersonAuditReasonClickListener(PersonHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        PersonHomeAuditReasonActivity.start(fragment.getActivity(), fragment.targetMemberId, 1);
        // Tracking runs after the launch call, so each click is recorded whichever screen opens.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
