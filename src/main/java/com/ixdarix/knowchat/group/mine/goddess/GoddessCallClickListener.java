/*
 * Call-button listener for one member: a tap starts the permission check and call flow through the
 * fragment held by the GoddessCallVideoClickListener, then reports the click to Sensors analytics.
 */
package com.ixdarix.knowchat.group.mine.goddess;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class GoddessCallClickListener implements View.OnClickListener {

    final GoddessCallVideoClickListener adapterHolder;
    /**
     * The member to call, fixed at construction.
     */
    final FreeGoddessMembers members;

    GoddessCallClickListener(GoddessCallVideoClickListener adapterHolder, FreeGoddessMembers members) {
        this.adapterHolder = adapterHolder;
        this.members = members;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        adapterHolder.fragment.checkCallPermissions(members);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
