/*
 * Click handler that opens PersonHomeAuditReasonActivity for the fragment's targetMemberId,
 * passing the fixed value 2 with the host activity. After the screen is started, the click is
 * reported to the analytics auto-track helper.
 */
package com.ixdarix.knowchat.group.person.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.person.audit.PersonHomeAuditReasonActivity;

class EmptyGiftClickListener implements View.OnClickListener {
    final PersonHomeFragment fragment;

    EmptyGiftClickListener(PersonHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        PersonHomeAuditReasonActivity.start(fragment.getActivity(), fragment.targetMemberId, 2);
        // The click is tracked only after the start call returns.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
