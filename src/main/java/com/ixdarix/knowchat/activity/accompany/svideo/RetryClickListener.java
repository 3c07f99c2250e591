package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Retry button on the load error view. Resets the list and reloads it.
 */
class RetryClickListener implements View.OnClickListener {
    final VideoListFragment owner;

    RetryClickListener(VideoListFragment videoListFragment) {
        this.owner = videoListFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Clears the list and turns off the empty view first, so it does not flash while the
        // reload is pending.
        owner.adapter.setNewData(null);
        owner.adapter.isUseEmpty(false);
        owner.loadingErrorView.setVisibility(View.GONE);
        owner.refreshLayout.setRefreshing(true);
        owner.loadData();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
