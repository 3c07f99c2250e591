/*
 * Retry handler for the person video list. It clears the adapter, turns off its empty view, hides
 * the error view, shows the refresh spinner and reloads the videos.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class RefreshClickListener implements View.OnClickListener {

    final PersonVideoListActivity owner;

    RefreshClickListener(PersonVideoListActivity activity) {
        this.owner = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        owner.videoAdapter.setNewData(null);
        // With the empty view off, the cleared list shows nothing while the reload runs.
        owner.videoAdapter.isUseEmpty(false);
        owner.errorView.setVisibility(View.GONE);
        owner.refreshLayout.setRefreshing(true);
        owner.loadVideos();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
