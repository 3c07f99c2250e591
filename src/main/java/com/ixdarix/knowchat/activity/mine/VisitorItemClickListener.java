/*
 * Click listener for a visitor row's avatar, holding the adapter and the row's VideoCommentInfo
 * captured at bind time.
 */
package com.ixdarix.knowchat.activity.mine;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.entity.VideoCommentInfo;

class VisitorItemClickListener implements View.OnClickListener {

    final MineVisitorListActivity.MineVisitorListAdapter adapter;
    final VideoCommentInfo visitor;

    VisitorItemClickListener(MineVisitorListActivity.MineVisitorListAdapter adapter, VideoCommentInfo visitor) {

        this.adapter = adapter;
        this.visitor = visitor;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        // adapter.activity is the enclosing MineVisitorListActivity, and openVisitorProfile does
        // nothing when commentId is empty.
        adapter.activity.openVisitorProfile(visitor);
        // Tracking runs after navigation on every click.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
