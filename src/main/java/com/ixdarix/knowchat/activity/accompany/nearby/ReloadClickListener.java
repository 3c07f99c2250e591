/*
 * Reload button for the dynamic feed: hides the error view and shows the loading layout before
 * calling requestDynamicList, so the user sees progress while the new request runs. The click is
 * then tracked.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 附近动态重新加载
 */
class ReloadClickListener implements View.OnClickListener {

    final NearbyDynamicFragment owner;

    ReloadClickListener(NearbyDynamicFragment owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        owner.errorView.setVisibility(View.GONE);
        owner.loadingLayout.setVisibility(View.VISIBLE);
        owner.requestDynamicList();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
