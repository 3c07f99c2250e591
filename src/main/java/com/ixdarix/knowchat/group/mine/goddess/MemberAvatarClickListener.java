/*
 * Opens the tapped member's profile page from the free goddess grid, using the adapter's context,
 * then reports the click to Sensors analytics.
 */
package com.ixdarix.knowchat.group.mine.goddess;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.utils.StringUtils;

class MemberAvatarClickListener implements View.OnClickListener {

    final FreeGoddessAdapter adapter;
    final FreeGoddessMembers members;


    MemberAvatarClickListener(FreeGoddessAdapter freeGoddessAdapter, FreeGoddessMembers members) {
        this.adapter = freeGoddessAdapter;
        this.members = members;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // When isNotEmpty is false for the member ID, nothing opens, but the click is still
        // tracked; the enter type 8 is passed on as it stands.
        if(StringUtils.isNotEmpty(members.getMemberID())) {
            PersonHomeActivity.startWithEnterType(adapter.context,members.getMemberID(),8);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
