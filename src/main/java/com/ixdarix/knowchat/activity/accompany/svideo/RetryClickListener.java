/*
 * Retry button for SVideoListFragment's loading error view. It resets the list, hides the error,
 * shows the refresh spinner and calls loadData again.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class RetryClickListener implements View.OnClickListener {
    final SVideoListFragment owner;

    RetryClickListener(SVideoListFragment videoListFragment) {
        this.owner = videoListFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        owner.mAdapter.setNewData(null);
        // Turning the empty view off keeps it from appearing over the cleared list while the
        // reload is running.
        owner.mAdapter.isUseEmpty(false);
        owner.mLoadingErrorView.setVisibility(View.GONE);
        owner.mSwipeRefreshLayout.setRefreshing(true);
        owner.loadData();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
