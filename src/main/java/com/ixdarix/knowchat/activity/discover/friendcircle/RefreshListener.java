/*
 * Restarts the list from the first page when the user pulls to refresh.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final DynamicListActivity activity;

    RefreshListener(DynamicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Both cursor fields are reset before the request, so the load starts from the first page
        // instead of continuing after the last one.
        activity.pageIndex = 0;
        activity.lastDynamicId = "";
        activity.loadDynamics();
    }
}
