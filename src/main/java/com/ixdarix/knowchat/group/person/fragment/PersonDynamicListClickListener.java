/*
 * Opens the full dynamic list screen for the fragment's member by handing the member id over as an
 * intent extra, then tracks the click.
 */
package com.ixdarix.knowchat.group.person.fragment;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicListActivity;

class PersonDynamicListClickListener implements View.OnClickListener {
    final PersonDynamicFragment fragment;

    PersonDynamicListClickListener(PersonDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), DynamicListActivity.class);
        // Extra keys are case-sensitive, so the receiving side must read exactly "memberID".
        intent.putExtra("memberID", fragment.memberId);
        fragment.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
