/*
 * Handles a tap on the visitor list. It clears the new visitor count and its dot, refreshes the
 * main frame badge, then opens the visitor list screen.
 */
package com.ixdarix.knowchat.group.mine;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.mine.MineVisitorListActivity;

class VisitorListClickListener implements View.OnClickListener {
    final MineFragment fragment;

    VisitorListClickListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The count is zeroed before updateMainFrameBadge so the recomputed badge leaves out the
        // visitors. The dot is hidden with INVISIBLE, which keeps its layout space.
        fragment.newVisitorCount = 0;
        fragment.whoSeePointText.setVisibility(View.INVISIBLE);
        fragment.updateMainFrameBadge();
        fragment.startActivity(new Intent(fragment.getActivity(), MineVisitorListActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
